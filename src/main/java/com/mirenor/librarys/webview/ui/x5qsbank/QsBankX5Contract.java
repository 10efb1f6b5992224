/*
 * Declares both sides of this screen's presenter pattern: the view the presenter drives (title,
 * screen value, URL loading), and the presenter operations the screen calls for local data
 * storage, login, downloads, playback and navigation.
 */
package com.mirenor.librarys.webview.ui.x5qsbank;

import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;

public interface QsBankX5Contract {

    interface View extends BaseView{
        void setTitle(String title);

        void setScreen(int screen);

        void loadUrl(String url);
    }
    interface Presenter extends BasePresenter<View> {
        void rxManageOn();
        void androidToRemove();
        void androidToSave(String item);
        String androidGetData();
        void toLogin();
        void downloadStudyMaterials(String url);
        void toPlayBack(String videoAuth);
        void goQsBank();
        boolean initKuaDaSuccess();
    }
}
