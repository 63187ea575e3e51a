// Stand-in for OkGo's Response (com.lzy.okgo.model): the converted body of an HTTP answer.
package com.lzy.okgo.model;

public final class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
