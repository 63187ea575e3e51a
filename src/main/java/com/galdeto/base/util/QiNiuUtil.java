package com.galdeto.base.util;

import com.qiniu.android.storage.Configuration;

/**
 * Qiniu upload settings shared by the uploaders.
 */
public class QiNiuUtil {
    /**
     * Upload token. The code has no endpoint that issues one, so this is the same placeholder the
     * upload demo uses.
     */
    public static final String UPLOAD_TOKEN = "QINIU_UPLOAD_TOKEN";

    public static Configuration getConfig() {
        return new Configuration.Builder().build();
    }
}
