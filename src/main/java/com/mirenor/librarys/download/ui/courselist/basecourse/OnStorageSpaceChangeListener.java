package com.mirenor.librarys.download.ui.courselist.basecourse;

/**
 * <pre>
 *     desc   : 空间改变 - 子Fragment回调
 * </pre>
 */
public interface OnStorageSpaceChangeListener {
    void onStorageSpaceChange();
}
