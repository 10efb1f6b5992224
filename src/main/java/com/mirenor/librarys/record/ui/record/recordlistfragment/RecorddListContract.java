/*
 * Declares the two sides of the record list screen. The presenter builds and searches record data,
 * and it calls back on View to bind the list, refresh it, move to a position and start the next
 * record.
 */
package com.mirenor.librarys.record.ui.record.recordlistfragment;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;
import com.mirenor.librarys.record.http.RecordListBean;

import java.util.List;

public interface RecorddListContract {

    interface View extends BaseView{

        void gotoBindData(List<MultiItemEntity> mList);

        void loadData();

        void refreshData(int type, boolean isPaly);

        /**
         * When pos is a header index, posChild is a child index; when pos is -1, posChild is a
         * top-level index. RecordListPresenter.getItemData passes them this way.
         */
        void setCurrentPos(RecordListBean recordId,int pos, int posChild, boolean isPaly,boolean isFresh);

        void playNext(RecordListBean nextRecord);
    }

    interface Presenter extends BasePresenter<View> {

        void bindData();
        void loadData(String shiftId,boolean isPaly);


        void generateData(List<RecordListBean> recordListBeans,boolean isPaly);

        void getItemData(String s, boolean isPaly, boolean isFresh);

        String getRecordKey();
    }
}
