// Stand-in for AndroidUtilCode's FileUtils (com.blankj.utilcode.util): a File from a path.
package com.blankj.utilcode.util;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** Null for a null or blank path. */
    public static File getFileByPath(String filePath) {
        return filePath == null || filePath.trim().isEmpty() ? null : new File(filePath);
    }
}
