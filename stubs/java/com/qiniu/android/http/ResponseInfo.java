// Stand-in for Qiniu's ResponseInfo (com.qiniu.android.http): the outcome of one upload - the
// HTTP status (-1 when no answer came) and, on failure, the error text.
package com.qiniu.android.http;

public final class ResponseInfo {
    public static final int NetworkError = -1;

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }
}
