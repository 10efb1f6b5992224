// Stand-in for OkGo (com.lzy.okgo), written for this project from how its code calls the library.
package com.lzy.okgo.convert;

/**
 * Turns an OkHttp response into the result type; called on a background thread.
 */
public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
