package com.galdeto.base.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Looks up the file path behind media store entries.
 */
public class FilePathUtil {

    /**
     * Path of the first image in contentUri whose display name is displayName, or null if none.
     */
    public static String queryImageByName(Uri contentUri, String displayName, ContentResolver resolver) {
        return queryPath(resolver, contentUri, MediaStore.Images.Media.DISPLAY_NAME + "=?", new String[]{displayName});
    }

    /**
     * Path of the file a content Uri stands for, or null if the store does not know it.
     */
    public static String getFilePathFromContentUri(Uri contentUri, ContentResolver resolver) {
        return queryPath(resolver, contentUri, null, null);
    }

    private static String queryPath(ContentResolver resolver, Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, selection, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
