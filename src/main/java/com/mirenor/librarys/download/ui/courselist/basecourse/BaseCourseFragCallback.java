package com.mirenor.librarys.download.ui.courselist.basecourse;

/**
 * 课程包Fragment部分、中间、底部状态回调接口
 */
public interface BaseCourseFragCallback extends OnSelectNumChangeListener, OnStorageSpaceChangeListener, OnEditableChangeListener, OnDeleteListener {

}
