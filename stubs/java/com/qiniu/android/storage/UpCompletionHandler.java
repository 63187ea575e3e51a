// Stand-in for Qiniu's UpCompletionHandler (com.qiniu.android.storage): told, on the main thread,
// how an upload ended; response is the service's JSON answer (null when there is none).
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
