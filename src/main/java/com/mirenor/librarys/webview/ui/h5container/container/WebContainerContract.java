/*
 * Defines both sides of the web container's view–presenter pair. The view switches between
 * loading, content and error states, exposes the top bar, runs script in the page and also acts as
 * the swipe-refresh listener. The presenter accepts script calls, location requests and the start
 * of its event subscriptions.
 */
package com.mirenor.librarys.webview.ui.h5container.container;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;

public interface WebContainerContract {

    interface View extends BaseView, SwipeRefreshLayout.OnRefreshListener{

        //初始化控件
        void initStateLayout();

        void reLoad();

        void showLoading();

        void showContent();

        void hideLoading();

        void showError();

        /**
         * 获取title
         * @return
         */
        TextView getTopBarTitle();
        /**
         * 获取topbar右侧icon
         * @return
         */
        ImageView getTopBarRightImage();

        /**
         * 隐藏/显示topbar
         * @param visibility
         */
        void setVisible(int visibility);

        /**
         * Runs the given script inside the page; the fragment's implementation wraps it in a call
         * to the page's applyAction function.
         */
        void callWebViewJS(String script);

        RelativeLayout getTopBar();
    }

    interface Presenter extends BasePresenter<View> {

        void callWebViewJS(String script);

        void getLocation();

        void requestLocationPermissionFailed();

        void rxManageOn();
    }
}
