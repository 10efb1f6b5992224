/*
 * Defines the calls between HomeQsBankX5Fragment and its presenter. The presenter pushes urls and
 * titles to the view. The view forwards page requests, navigation choices and its JavaScript
 * bridge calls to the presenter.
 */
package com.mirenor.librarys.webview.ui.x5homeqsbank;

import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;

public interface HomeQsBankX5Contract {

    interface View extends BaseView {

        void loadUrl(String url);

        void goQsBank(String url, boolean isNative);

        void setTitle(String title);

    }

    interface Presenter extends BasePresenter<View> {

        void loadGo(String url);

        void getHomeQsBankUrl();

        String androidGetData();

        void androidToRemove();

        void androidToSave(String id);

        void goToWebviewQsBank(String url);

        void rxManageOn();

        void toLogin();
    }

}
