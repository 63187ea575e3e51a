package com.galdeto.base.util;

import com.qiniu.android.storage.Configuration;

/**
 * Qiniu upload settings shared by the uploaders.
 */
public class QiNiuUtil {
    /**
     * Upload token. No request issues one, so it is fixed, the same token the upload demo uses.
     */
    public static final String UPLOAD_TOKEN = "QINIU_UPLOAD_TOKEN";

    public static Configuration getConfig() {
        return new Configuration.Builder().build();
    }
}
