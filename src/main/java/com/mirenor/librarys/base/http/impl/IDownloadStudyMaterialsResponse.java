/*
 * Download callback for progress and failure; it declares no success method.
 */
package com.mirenor.librarys.base.http.impl;

import com.lzy.okgo.model.Progress;

public interface IDownloadStudyMaterialsResponse<T> {

    void onProgress(Progress progress);

    void onError(String errorMessage);

}
