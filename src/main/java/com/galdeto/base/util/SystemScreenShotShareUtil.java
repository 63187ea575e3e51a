package com.galdeto.base.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a picture of a view as a JPEG in the app's Pictures folder and adds it to the media store
 * under the given name, so it can be shared and found again by name (FilePathUtil).
 */
public class SystemScreenShotShareUtil {

    /**
     * @return the media store content Uri of the saved picture as a string, or null if the view
     * could not be drawn or saved
     */
    public String getBitmapByView(View view, String fileName) {
        Bitmap bitmap = new ShortCutUtil().getCacheBitmapFromView(view);
        if (bitmap == null) {
            return null;
        }
        Context context = view.getContext();
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return uri == null ? null : uri.toString();
    }
}
