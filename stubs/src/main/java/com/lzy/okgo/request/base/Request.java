// Stand-in for OkGo (com.lzy.okgo), written for this project from how its code calls the library.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * A request being built. Setters return the request itself so calls can be chained; R is the
 * concrete request type. Parameters and headers whose value is null are left out.
 */
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected Object tag;
    protected String cacheKey;
    protected CacheMode cacheMode = CacheMode.DEFAULT;
    protected long cacheTime = -1;

    protected Request(String url) {
        this.url = url;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return self();
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(Map<String, String> map) {
        if (map != null) params.putAll(map);
        return self();
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return self();
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    /** Key of the cache entry; by default the url with the parameters as its query. */
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return self();
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode == null ? CacheMode.DEFAULT : cacheMode;
        return self();
    }

    /** How long a cache entry stays valid, in milliseconds; -1 (the default) never expires. */
    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return self();
    }

    /** Runs the request on a background thread and reports to the callback on the main thread. */
    public void execute(Callback<T> callback) {
        new RequestRunner<>(this, callback).start();
    }

    /** Runs the request on the calling thread, without the cache, and returns the raw response. */
    public okhttp3.Response execute() throws IOException {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest(null)).execute();
    }

    /** Builds the OkHttp request; callback, when given, receives upload progress. */
    protected abstract okhttp3.Request generateRequest(Callback<T> callback);

    /** The url, with the parameters appended as query when withParams is set. */
    protected HttpUrl buildUrl(boolean withParams) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) throw new IllegalArgumentException("invalid url: " + url);
        if (!withParams) return parsed;
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) builder.addQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    /** A builder for the url with the common headers, then this request's headers, and the tag. */
    protected okhttp3.Request.Builder newBuilder(HttpUrl httpUrl) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(httpUrl).tag(tag);
        for (Map.Entry<String, String> e : OkGo.getInstance().getCommonHeaders().toMap().entrySet()) {
            if (e.getValue() != null) builder.header(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) builder.header(e.getKey(), e.getValue());
        }
        return builder;
    }

    String getCacheKey() {
        return cacheKey != null ? cacheKey : buildUrl(true).toString();
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }
}
