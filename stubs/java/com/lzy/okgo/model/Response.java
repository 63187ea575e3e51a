// Stand-in for OkGo's Response (com.lzy.okgo.model): the converted body of an HTTP answer
// together with its status.
package com.lzy.okgo.model;

public final class Response<T> {
    private final T body;
    private final okhttp3.Response rawResponse;

    public Response(T body, okhttp3.Response rawResponse) {
        this.body = body;
        this.rawResponse = rawResponse;
    }

    public T body() {
        return body;
    }

    public int code() {
        return rawResponse.code();
    }

    public boolean isSuccessful() {
        return rawResponse.isSuccessful();
    }
}
