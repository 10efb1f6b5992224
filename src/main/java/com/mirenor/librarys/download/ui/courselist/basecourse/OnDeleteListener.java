package com.mirenor.librarys.download.ui.courselist.basecourse;

/**
 * <pre>
 *     desc   : 删除事件接口 无默认实现
 * </pre>
 */
public interface OnDeleteListener {
    void cancelDelete();

    void onDeleteIng();

    void afterDelete();
}
