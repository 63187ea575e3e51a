// Stand-in for OkGo's GetRequest (com.lzy.okgo.request): an HTTP GET; the parameters go into the
// query string.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(okhttp3.Request.Builder builder) {
        HttpUrl.Builder url = builder.build().url().newBuilder();
        for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        return builder.url(url.build()).get().build();
    }
}
