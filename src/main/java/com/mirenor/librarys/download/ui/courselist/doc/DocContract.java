/*
 * Pairs the document list view with its presenter. The presenter loads items for a user, subject
 * and type, then answers through goBindData or showEmptyView. It also deletes single items or a
 * whole list that the view passes in.
 */
package com.mirenor.librarys.download.ui.courselist.doc;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;
import com.mirenor.librarys.download.ui.courselist.basecourse.OnDeleteListener;

import java.util.List;

/**
 * 资料
 */

public interface DocContract {
    interface View extends BaseView, OnDeleteListener {
        void goBindData(List<MultiItemEntity> docBeans);

        void showEmptyView();

        void onEditStatusChanged(boolean inEdit);
    }

    interface Presenter extends BasePresenter<DocContract.View> {
        void loadData(String ssoId, String subjectId, int type, int classInfoType);//加载数据

        void delete(MultiItemEntity itemEntity);

        void onDelete(List<MultiItemEntity> docBeanList);
    }
}
