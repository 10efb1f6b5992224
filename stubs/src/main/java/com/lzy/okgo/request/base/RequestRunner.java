// Stand-in for OkGo (com.lzy.okgo), written for this project from how its code calls the library.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

/**
 * Runs one asynchronous request: reads the cache as the cache mode says, calls the network on a
 * background thread, converts the body through the callback, stores the result in the cache and
 * posts the callback methods to the main thread. Once the call is cancelled nothing more is
 * delivered.
 */
final class RequestRunner<T> implements Runnable {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "OkGo");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Request<T, ? extends Request> request;
    private final Callback<T> callback;
    private volatile Call call;

    RequestRunner(Request<T, ? extends Request> request, Callback<T> callback) {
        this.request = request;
        this.callback = callback;
    }

    void start() {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(request);
            }
        });
        EXECUTOR.execute(this);
    }

    @Override
    public void run() {
        CacheMode mode = request.cacheMode;
        boolean useCache = mode == CacheMode.IF_NONE_CACHE_REQUEST || mode == CacheMode.FIRST_CACHE_THEN_REQUEST;
        okhttp3.Response raw = null;
        Response<T> result;
        try {
            okhttp3.Request httpRequest = request.generateRequest(callback);
            String cacheKey = useCache ? request.getCacheKey() : null;
            if (useCache) {
                Response<T> cached = readCache(cacheKey, httpRequest);
                if (cached != null) {
                    deliver(cached, true);
                    if (mode == CacheMode.IF_NONE_CACHE_REQUEST) {
                        finish();
                        return;
                    }
                }
            }

            call = OkGo.getInstance().getOkHttpClient().newCall(httpRequest);
            okhttp3.Response response = call.execute();
            try {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + response.message());
                }
                raw = response;
                result = Response.success(convert(response, cacheKey), response);
            } finally {
                response.close();
            }
        } catch (Throwable e) {
            if (call != null && call.isCanceled()) return;
            result = Response.error(raw, e);
        }
        deliver(result, false);
        finish();
    }

    /** Converts the body; when the cache is in use the result is stored under cacheKey. */
    private T convert(okhttp3.Response response, String cacheKey) throws Throwable {
        if (cacheKey == null) return callback.convertResponse(response);
        if (callback instanceof FileCallback) {
            T data = callback.convertResponse(response);
            if (data instanceof File) {
                CacheManager.getInstance().put(cacheKey, CacheEntity.ofFile(cacheKey, ((File) data).getAbsolutePath()));
            }
            return data;
        }
        ResponseBody body = response.body();
        MediaType contentType = body == null ? null : body.contentType();
        byte[] bytes = body == null ? new byte[0] : body.bytes();
        okhttp3.Response copy = response.newBuilder().body(ResponseBody.create(contentType, bytes)).build();
        T data = callback.convertResponse(copy);
        CacheManager.getInstance().put(cacheKey, CacheEntity.ofBody(cacheKey, response.code(), response.message(),
                contentType == null ? null : contentType.toString(), bytes));
        return data;
    }

    /** The valid cached result for cacheKey, or null; an entry that is expired or unreadable is removed. */
    @SuppressWarnings("unchecked")
    private Response<T> readCache(String cacheKey, okhttp3.Request httpRequest) {
        CacheManager cache = CacheManager.getInstance();
        CacheEntity entity = cache.get(cacheKey);
        if (entity == null) return null;
        if (entity.isExpired(request.cacheTime)) {
            cache.remove(cacheKey);
            return null;
        }
        if (entity.getFilePath() != null) {
            if (!(callback instanceof FileCallback)) return null;
            return Response.success((T) new File(entity.getFilePath()), null);
        }
        String contentType = entity.getContentType();
        okhttp3.Response raw = new okhttp3.Response.Builder()
                .request(httpRequest)
                .protocol(Protocol.HTTP_1_1)
                .code(entity.getCode())
                .message(entity.getMessage())
                .body(ResponseBody.create(contentType == null ? null : MediaType.parse(contentType), entity.getData()))
                .build();
        try {
            return Response.success(callback.convertResponse(raw), raw);
        } catch (Throwable e) {
            cache.remove(cacheKey);
            return null;
        } finally {
            raw.close();
        }
    }

    private void deliver(final Response<T> response, final boolean fromCache) {
        post(new Runnable() {
            @Override
            public void run() {
                if (fromCache) {
                    callback.onCacheSuccess(response);
                } else if (response.getException() == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }

    private void finish() {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onFinish();
            }
        });
    }

    /** Posts to the main thread, dropping the call if the request has been cancelled by then. */
    private void post(final Runnable runnable) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                Call c = call;
                if (c == null || !c.isCanceled()) runnable.run();
            }
        });
    }
}
