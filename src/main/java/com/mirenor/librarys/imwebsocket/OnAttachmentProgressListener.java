/*
 * Reports transfer progress of an attachment, keyed by message id, followed by success or failure.
 */
package com.mirenor.librarys.imwebsocket;

public interface OnAttachmentProgressListener {
    void onProgress(String msgId, long currentProgress, long maxProgress);

    void onSuccess(String msgId);

    void onFailed(String msgId, String errorMsg);
}
