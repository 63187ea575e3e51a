// Stand-in for OkGo's Request (com.lzy.okgo.request.base): the common part of a request - URL,
// headers, parameters, converter - and the OkHttp call made from it.
// The setting: when the system property "fitnow.api" is set (e.g. http://127.0.0.1:8080), the
// request's scheme, host and port are replaced by it, path and query kept; unset, the URL goes
// out as written.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpParams;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected String url;
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected final HttpParams params = new HttpParams();
    protected Converter<T> converter;

    public Request(String url) {
        this.url = url;
    }

    public R headers(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return (R) this;
    }

    public R params(HttpParams params) {
        if (params != null) {
            this.params.urlParamsMap.putAll(params.urlParamsMap);
        }
        return (R) this;
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(this);
    }

    /** The OkHttp call for this request; building it throws for a malformed URL. */
    public Call getRawCall() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(apiUrl(HttpUrl.get(url)));
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest(builder));
    }

    /** Adds the method, body or query of the concrete request type. */
    protected abstract okhttp3.Request generateRequest(okhttp3.Request.Builder builder);

    private static HttpUrl apiUrl(HttpUrl url) {
        String api = System.getProperty("fitnow.api");
        if (api == null || api.isEmpty()) {
            return url;
        }
        HttpUrl base = HttpUrl.get(api);
        return url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }
}
