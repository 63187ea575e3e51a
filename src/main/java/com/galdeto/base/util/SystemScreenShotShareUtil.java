package com.galdeto.base.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a picture of a view as a JPEG in the media store's Pictures folder under the given name,
 * so it can be shared and found again by name (FilePathUtil).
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
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The media store picks the file (DATA) itself; the picture is written to that file.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        String path = uri == null ? null : FilePathUtil.getFilePathFromContentUri(uri, context.getContentResolver());
        if (path == null) {
            return null;
        }
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return uri.toString();
    }
}
