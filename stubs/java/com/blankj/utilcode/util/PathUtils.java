// Stand-in for AndroidUtilCode's PathUtils (com.blankj.utilcode.util): the public Downloads folder.
package com.blankj.utilcode.util;

import android.os.Environment;

public final class PathUtils {
    private PathUtils() {
    }

    /** "" when external storage is not mounted. */
    public static String getExternalDownloadsPath() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "";
        }
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }
}
