package com.mirenor.librarys.download.ui.courselist.basecourse;

/**
 * <pre>
 *     desc   : 选中改变子Fragment 回调
 * </pre>
 */
public interface OnSelectNumChangeListener {
    void onSelectNumChanged(int numSelected, int numAll);
}
