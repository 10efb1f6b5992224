/*
 * Abstract base for course-list item fragments. It holds the shown DownloadCourse and the edit
 * flags, and passes each selection, storage, delete and editability callback it receives to one
 * externally set BaseCourseFragCallback. Every relay does nothing until setBaseCourseFragCallback
 * has been called. The OnEditListener methods are left for subclasses to implement.
 */
package com.mirenor.librarys.download.ui.courselist.basecourse;

import com.mirenor.librarys.base.base.BaseFragment;
import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.bean.db.DownloadCourse;

/**
 * <pre>
 *     desc   : 我的下载-item通用部分
 * </pre>
 */
public abstract class BaseCourseFragment<T extends BasePresenter> extends BaseFragment<T> implements OnEditListener, BaseCourseFragCallback {
    protected DownloadCourse course;

    /**
     * 编辑状态
     */
    protected boolean inEdit = false;
    /**
     * 是否可编辑
     */
    public boolean editable = true;
    /**
     * Receiver of all relayed callbacks; while it is null, each relay method is a no-op.
     */
    protected BaseCourseFragCallback baseCourseFragCallback;

    public void setBaseCourseFragCallback(BaseCourseFragCallback callback) {
        this.baseCourseFragCallback = callback;
    }

    public BaseCourseFragment getItemFrag() {
        return this;
    }

    /**
     * 选中或者取消选中以后，调用此方法 Fragment调用通知Activity选中数量发生变化
     */
    @Override
    public void onSelectNumChanged(int num, int numAll) {
        if (null != baseCourseFragCallback) {
            baseCourseFragCallback.onSelectNumChanged(num, numAll);
        }
    }

    @Override
    public void onStorageSpaceChange() {
        if (null != baseCourseFragCallback) {
            baseCourseFragCallback.onStorageSpaceChange();
        }
    }

    @Override
    public void cancelDelete() {
        if (null != baseCourseFragCallback) {
            baseCourseFragCallback.cancelDelete();
        }
    }

    @Override
    public void onDeleteIng() {
        if (null != baseCourseFragCallback) {
            baseCourseFragCallback.onDeleteIng();
        }
    }

    @Override
    public void afterDelete() {
        if (null != baseCourseFragCallback) {
            baseCourseFragCallback.afterDelete();
        }
    }

    /**
     * Forwards the given fragment unchanged rather than this, so the receiver learns which item
     * fragment's editability changed.
     */
    @Override
    public void onEditableChanged(BaseCourseFragment courseFragment, boolean isEditable) {
        if (null != baseCourseFragCallback) {
            baseCourseFragCallback.onEditableChanged(courseFragment, isEditable);
        }
    }
}
