package com.galdeto.base.util;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import java.io.File;
import java.util.List;

/**
 * Uploads local files one after another, each under its bare file name as key (the public URL is
 * QINIU_PREFIX + file name + QINIU_SUFFIX). The callback hears once: complete after the last file,
 * or the error of the first file that fails (the rest are then not sent).
 */
public class QiNiuManager {
    private final QiNiuUploadCallBack mCallBack;
    private final UploadManager mUploadManager;

    public QiNiuManager(QiNiuUploadCallBack callBack) {
        this.mCallBack = callBack;
        this.mUploadManager = new UploadManager(QiNiuUtil.getConfig());
    }

    public void upload(List<String> localPaths) {
        uploadFrom(localPaths, 0);
    }

    private void uploadFrom(final List<String> localPaths, final int index) {
        if (index >= localPaths.size()) {
            mCallBack.onUploadComplete();
            return;
        }
        File file = new File(localPaths.get(index));
        mUploadManager.put(file, file.getName(), QiNiuUtil.UPLOAD_TOKEN, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    uploadFrom(localPaths, index + 1);
                } else {
                    mCallBack.onUploadError(info);
                }
            }
        }, null);
    }

    public interface QiNiuUploadCallBack {
        void onUploadComplete();

        void onUploadError(ResponseInfo info);
    }
}
