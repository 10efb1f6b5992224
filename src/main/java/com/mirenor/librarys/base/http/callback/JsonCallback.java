/*
 * JSON callback whose cached-response and finish hooks do nothing, so cached responses are dropped
 * and nothing runs on finish.
 */
package com.mirenor.librarys.base.http.callback;

import com.lzy.okgo.model.Response;

/**
 * <p>描述：不读缓存的Json回调，解析同{@link JsonCacheCallback}</p>
 */
public abstract class JsonCallback<T> extends JsonCacheCallback<T> {

    @Override
    public void onCacheSuccess(Response<T> response) {

    }

    @Override
    public void onFinish() {

    }
}
