// Stand-in for OkGo (com.lzy.okgo), written for this project from how its code calls the library.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

/**
 * A PUT request; the parameters are sent as a form body unless isSpliceUrl(true) is set.
 */
public class PutRequest<T> extends BodyRequest<T, PutRequest<T>> {

    public PutRequest(String url) {
        super(url, "PUT");
    }
}
