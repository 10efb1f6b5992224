// Stand-in for OkGo (com.lzy.okgo), written for this project from how its code calls the library.
package com.lzy.okgo.request.base;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * A request with a body (POST, PUT). The parameters go in a form body, or into the url when
 * isSpliceUrl(true) is set (the body is then empty).
 */
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    private final String method;
    private boolean spliceUrl;

    protected BodyRequest(String url, String method) {
        super(url);
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    public R isSpliceUrl(boolean isSpliceUrl) {
        this.spliceUrl = isSpliceUrl;
        return (R) this;
    }

    @Override
    protected okhttp3.Request generateRequest(Callback<T> callback) {
        RequestBody body;
        if (spliceUrl) {
            body = RequestBody.create(null, new byte[0]);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) form.add(e.getKey(), e.getValue());
            }
            body = form.build();
        }
        if (callback != null) body = new ProgressRequestBody(body, callback);
        return newBuilder(buildUrl(spliceUrl)).method(method, body).build();
    }
}
