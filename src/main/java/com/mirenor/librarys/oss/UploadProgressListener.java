/*
 * Receives byte progress of a single upload as sent and total sizes.
 */
package com.mirenor.librarys.oss;

import com.mirenor.librarys.oss.bean.UploadFile;

public interface UploadProgressListener<T extends UploadFile> {
    void onProgress(T uploadFile, long currentSize, long totalSize);
}
