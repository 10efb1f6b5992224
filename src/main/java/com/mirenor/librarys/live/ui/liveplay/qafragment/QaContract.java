/*
 * Pairs the Q&A view and presenter. The presenter hands the view two lists to bind once; after
 * each incoming QaBean it asks the view to refresh one list by name and, for the user's own
 * questions, to scroll.
 */
package com.mirenor.librarys.live.ui.liveplay.qafragment;

import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;
import com.mirenor.librarys.live.bean.QaBean;

import java.util.List;

public interface QaContract {
    interface View extends BaseView{
        void bindData(List<QaBean> myList, List<QaBean> otherList);
        void setQaBean(QaBean qaBean);
        void notifyData(String qaType);
        void scrollToPosition(int position);
    }

    interface Presenter extends BasePresenter<View>{
        void gotoBindData(long userId);
        void setQaBean(QaBean qaBean);
    }
}
