package com.galdeto.base.util;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Uploads local files under given keys (map key → local path), one after another in map order.
 * After each file onProgress reports the share done (0..1), the files done and the total; then
 * onComplete, or onFailed at the first file that fails (the rest are then not sent).
 */
public class QiNiuUploadManager {
    private static QiNiuUploadManager instance;
    private final UploadManager mUploadManager;

    private QiNiuUploadManager() {
        mUploadManager = new UploadManager(QiNiuUtil.getConfig());
    }

    public static synchronized QiNiuUploadManager getInstance() {
        if (instance == null) {
            instance = new QiNiuUploadManager();
        }
        return instance;
    }

    public void upload(Map<String, String> keyToPath, OnUploadListener listener) {
        uploadFrom(new ArrayList<>(keyToPath.entrySet()), 0, listener);
    }

    private void uploadFrom(final List<Map.Entry<String, String>> entries, final int index, final OnUploadListener listener) {
        if (index >= entries.size()) {
            listener.onComplete();
            return;
        }
        Map.Entry<String, String> entry = entries.get(index);
        mUploadManager.put(new File(entry.getValue()), entry.getKey(), QiNiuUtil.UPLOAD_TOKEN, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    int done = index + 1;
                    listener.onProgress((double) done / entries.size(), done, entries.size());
                    uploadFrom(entries, done, listener);
                } else {
                    listener.onFailed();
                }
            }
        }, null);
    }

    public interface OnUploadListener {
        void onProgress(double percent, int uploaded, int total);

        void onComplete();

        void onFailed();
    }
}
