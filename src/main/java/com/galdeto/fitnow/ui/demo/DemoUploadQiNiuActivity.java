/*
 * Compresses one fixed image from the external Downloads folder and uploads it to Qiniu storage
 * six times, once for each key and token pair, when the upload button is clicked. onCreate must
 * run before any click, because it creates the UploadManager and resolves the file that uploadPic
 * reads. Each upload first sends the file through Luban compression. The listener then passes the
 * compressed file to UploadManager.put, together with the key and token captured for that call.
 */
package com.galdeto.fitnow.ui.demo;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.galdeto.base.util.LubanCompressutil;
import com.galdeto.base.util.QiNiuUtil;
import com.galdeto.fitnow.R;

import java.io.File;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public class DemoUploadQiNiuActivity extends AppCompatActivity {
    Button btnUpload;

    private static final String token = "QINIU_UPLOAD_TOKEN";

    private ExecutorService threadpool = ThreadUtils.getCachedPool();

    /**
     * Paired by index with tokens, so keys[i] is uploaded with tokens[i].
     */
    private String[] keys = {"1.png", "2.png", "3.png", "4.png", "5.png", "6.png"};


    private String[] tokens = {"QINIU_UPLOAD_TOKEN_1",
            "QINIU_UPLOAD_TOKEN_2",
            "QINIU_UPLOAD_TOKEN_3",
            "QINIU_UPLOAD_TOKEN_4",
            "QINIU_UPLOAD_TOKEN_5",
            "QINIU_UPLOAD_TOKEN_6"};


    private UploadManager uploadManager;

    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_uploadpic);
        ButterKnife.bind(this);
        // One UploadManager, built from QiNiuUtil's configuration, is shared by all six uploads.
        uploadManager = new UploadManager(QiNiuUtil.getConfig());

        // This path is resolved once here and reused by every click, so each upload sends the same
        // source image.
        file = FileUtils.getFileByPath(PathUtils.getExternalDownloadsPath() + "/1.jpg");
    }

    void onClicked(View v) {
        // Only a click from the upload button id starts uploads.
        if (v.getId() == R.id.btn_upload) {
            // The bound 6 must match the lengths of keys and tokens, since index i pairs key
            // keys[i] with tokens[i].
            for (int i = 0; i < 6; i++) {
                uploadPic(keys[i], tokens[i]);
            }
        }
    }

    private void uploadPic(final String key, final String token) {
        // The time is logged before compression and again in onSuccess, which shows how long
        // compression took.
        Log.e("uploadPic", System.currentTimeMillis() + "");
        LubanCompressutil.compress(this, file, new LubanCompressutil.OnLuBanCompressListener() {
            @Override
            public void onSuccess(File file) {
                Log.e("uploadPic", System.currentTimeMillis() + "");
                // This file is the compressed output from the listener, not the field, so the
                // compressed image is what gets uploaded.
                uploadManager.put(file, key, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        info.isOK();
                    }
                }, null);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("", "");
            }
        });

    }


}
