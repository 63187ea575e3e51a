// Stand-in for AndroidUtilCode's FileIOUtils (com.blankj.utilcode.util): writes bytes to a file.
package com.blankj.utilcode.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileIOUtils {
    private FileIOUtils() {
    }

    /** Creates the file (and its folders) if needed and replaces its content; false on failure. */
    public static boolean writeFileFromBytesByStream(File file, byte[] bytes) {
        if (file == null || bytes == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream os = new BufferedOutputStream(new FileOutputStream(file, false))) {
            os.write(bytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
