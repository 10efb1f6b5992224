package com.mirenor.librarys.download.ui.courselist.basecourse;

/**
 * <pre>
 *     desc   : 编辑状态-事件接口 无默认实现
 * </pre>
 */
public interface OnEditListener {
    void inEdit();

    void outEdit();

    void onDelete();

    void selectAll();

    void unSelectAll();
}
