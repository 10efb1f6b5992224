/*
 * Joins progress and completion callbacks into one listener type for uploads.
 */
package com.mirenor.librarys.oss;

public interface UploadListener extends UploadProgressListener, UploadStatusListener {
}
