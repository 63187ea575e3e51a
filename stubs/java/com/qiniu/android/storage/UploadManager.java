// Stand-in for Qiniu's UploadManager (com.qiniu.android.storage, cloud file upload), on OkHttp.
// put(file, ...) stores the file under its key with the backend stand-in:
//     POST <base>/qiniu/upload?key=<key>   (key left out when null)
//     header  Authorization: UpToken <token>
//     body    the file's bytes, Content-Type application/octet-stream
// answered with a JSON object ({"key":..., "hash":...} when stored, {"error":...} when refused).
// <base> is the system property "fitnow.api" (e.g. http://127.0.0.1:8080) when set, else the
// cloud's upload host https://upload.qiniup.com. The handler runs on the main thread with a
// ResponseInfo: the HTTP status (isOK() for 200) and, on failure, the "error" of the answer or
// the transport error's text (status -1).
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class UploadManager {
    private static final String UPLOAD_HOST = "https://upload.qiniup.com";
    private static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    public void put(File file, final String key, String token, final UpCompletionHandler handler, UploadOptions options) {
        String api = System.getProperty("fitnow.api");
        HttpUrl.Builder url = HttpUrl.get(api == null || api.isEmpty() ? UPLOAD_HOST : api).newBuilder()
                .encodedPath("/qiniu/upload");
        if (key != null) {
            url.addQueryParameter("key", key);
        }
        Request request = new Request.Builder()
                .url(url.build())
                .header("Authorization", "UpToken " + token)
                .post(RequestBody.create(OCTET_STREAM, file))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                complete(handler, key, new ResponseInfo(ResponseInfo.NetworkError, String.valueOf(e.getMessage())), null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try {
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                JSONObject json = null;
                try {
                    json = new JSONObject(text);
                } catch (JSONException e) {
                    // Not a JSON answer: no response object.
                }
                String error = null;
                if (response.code() != 200) {
                    error = json != null && json.has("error") ? json.optString("error")
                            : "HTTP " + response.code() + " " + response.message();
                }
                complete(handler, key, new ResponseInfo(response.code(), error), json);
            }
        });
    }

    private void complete(final UpCompletionHandler handler, final String key, final ResponseInfo info, final JSONObject response) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.complete(key, info, response);
            }
        });
    }
}
