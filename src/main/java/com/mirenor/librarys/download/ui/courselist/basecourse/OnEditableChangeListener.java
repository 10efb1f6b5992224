/*
 * Callback reporting that a course fragment's list became editable or not.
 */
package com.mirenor.librarys.download.ui.courselist.basecourse;

/**
 * <pre>
 *     desc   : 逻辑删除列表是否可编辑判断
 * </pre>
 */
public interface OnEditableChangeListener {
    void onEditableChanged(BaseCourseFragment courseFragment, boolean isEditable);

}
