/*
 * Base OkGo callback that resolves the target type the same way JsonConvert does and hands parsing
 * to a new JsonConvert for each response. onStart and the two progress hooks do nothing;
 * subclasses supply the remaining callback methods. The resolved type is kept in a field, so the
 * superclass lookup runs at most once per callback instance.
 */
package com.mirenor.librarys.base.http.callback;

import com.mirenor.librarys.base.http.JsonConvert;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class JsonCacheCallback<T> implements Callback<T> {

    private Type type;
    private Class<T> clazz;

    public JsonCacheCallback() {}

    public JsonCacheCallback(Type type) {
        this.type = type;
    }

    public JsonCacheCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {

    }

    @Override
    public T convertResponse(Response response) throws Throwable {

        if (type == null) {
            if (clazz == null) {
                // 如果没有通过构造函数传进来，就自动解析父类的泛型
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                JsonConvert<T> convert = new JsonConvert<>(clazz);
                return convert.convertResponse(response);
            }
        }

        // Passing the Type rather than a Class lets JsonConvert see parameterized forms such as
        // BaseResponse<Foo> and apply its code checks.
        JsonConvert<T> convert = new JsonConvert<>(type);
        return convert.convertResponse(response);
    }

    @Override
    public void downloadProgress(Progress progress) {

    }

    @Override
    public void uploadProgress(Progress progress) {

    }
}
