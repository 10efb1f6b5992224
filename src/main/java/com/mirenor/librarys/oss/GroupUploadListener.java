/*
 * Adds whole-group callbacks to the per-file ones: progress as the current size against the
 * group's total size, and the outcome as lists of succeeded or failed files.
 */
package com.mirenor.librarys.oss;

import com.mirenor.librarys.oss.bean.UploadFile;

import java.util.List;

/**
 * Listener of a group upload: the single-file callbacks of {@link UploadListener} plus the
 * progress and result of the whole group.
 */
public interface GroupUploadListener extends UploadListener {

    void onGroupSuccess(List<UploadFile> successList);

    void onGroupError(List<UploadFile> errorList, String errMsg);

    void onGroupProgress(long currentSize, long totalSize);
}
