/*
 * Pairs the detail screen's view and presenter types; neither adds anything beyond BaseView and
 * BasePresenter.
 */
package com.mirenor.librarys.download.ui.courselist.detail;

import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;

public interface DetailContract {

    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends BaseView{

    }

    //Presenter
    interface Presenter extends BasePresenter<View> {

    }

}
