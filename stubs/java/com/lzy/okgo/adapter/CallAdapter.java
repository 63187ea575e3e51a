// Stand-in for OkGo's CallAdapter (com.lzy.okgo.adapter): turns a request into what
// Request.adapt(...) returns (e.g. an Observable, see com.lzy.okrx2.adapter.ObservableResponse).
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.base.Request;

public interface CallAdapter<T, R> {
    R adapt(Request<T, ?> request);
}
