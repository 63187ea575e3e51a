/*
 * compress(Context, File, listener) fixes the output folder and a main-thread Handler on the
 * caller's thread, then starts a new thread that runs the private compress(File, File) and posts
 * either its result to onSuccess or its IOException to onError. The private method reads the
 * picture's bounds, picks a power-of-two sample size, decodes at that size and writes the JPEG to
 * a fresh file in the folder.
 */
package com.galdeto.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture before upload: it is decoded at a reduced size (longer side at most
 * MAX_SIDE pixels) and written as a JPEG of quality QUALITY into the cache folder. The work runs on
 * a background thread; the listener is called on the main thread.
 */
public class LubanCompressutil {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static void compress(Context context, final File file, final OnLuBanCompressListener listener) {
        // Output goes to a "luban" folder under the app's cache directory, created when first
        // needed.
        final File outDir = new File(context.getCacheDir(), "luban");
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File result = compress(file, outDir);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(result);
                        }
                    });
                } catch (final IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    private static File compress(File file, File outDir) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        // The bounds-only decode fills outWidth and outHeight without pixel memory; e.g. 4000x3000
        // gives longerSide 4000, the loop doubles 1→2→4 and stops when 4000/4 = 1000 fits under
        // 1280, so the picture decodes at about 1000x750. A file that cannot be read gives -1
        // sizes, sample size 1, and ends at the null check below.
        int longerSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (longerSide / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            throw new IOException("Cannot decode image " + file);
        }
        // mkdirs is false when the folder already exists, so it is an error only when the path is
        // not a folder afterwards.
        if (!outDir.mkdirs() && !outDir.isDirectory()) {
            throw new IOException("Cannot create " + outDir);
        }
        File outFile = File.createTempFile("luban_", ".jpg", outDir);
        try (FileOutputStream out = new FileOutputStream(outFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            bitmap.recycle();
        }
        return outFile;
    }

    public interface OnLuBanCompressListener {
        void onSuccess(File file);

        void onError(Throwable e);
    }
}
