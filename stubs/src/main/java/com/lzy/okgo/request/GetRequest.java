// Stand-in for OkGo (com.lzy.okgo), written for this project from how its code calls the library.
package com.lzy.okgo.request;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.base.Request;

/**
 * A GET request; the parameters go into the query string.
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(Callback<T> callback) {
        return newBuilder(buildUrl(true)).get().build();
    }
}
