/*
 * Pairs an empty View interface and an empty Presenter interface for the web container, each
 * adding nothing to BaseView and BasePresenter.
 */
package com.mirenor.librarys.webview.ui.h5container;

import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;

public interface WebContainerContract {

    //对于经常使用的关于UI的方法可以定义到Iview中,如显示隐藏dialog,显示土丝,显示错误信息
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
