// Stand-in for AndroidUtilCode's ImageUtils (com.blankj.utilcode.util): a bitmap as compressed
// bytes.
package com.blankj.utilcode.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class ImageUtils {
    private ImageUtils() {
    }

    /** Null for a null bitmap. */
    public static byte[] bitmap2Bytes(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(format, quality, baos);
        return baos.toByteArray();
    }
}
