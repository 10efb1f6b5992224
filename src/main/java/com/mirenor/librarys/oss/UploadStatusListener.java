/*
 * Receives the final result of one upload, with a message on failure.
 */
package com.mirenor.librarys.oss;

import com.mirenor.librarys.oss.bean.UploadFile;

public interface UploadStatusListener<T extends UploadFile> {
    void onSuccess(T uploadFile);

    void onError(T uploadFile, String errorMessage);
}
