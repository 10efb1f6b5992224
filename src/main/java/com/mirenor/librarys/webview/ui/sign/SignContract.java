/*
 * Pairs the signing screen's view callbacks with the presenter actions that drive them. The
 * presenter loads a token and contract IDs, shows each contract in turn, and reports completion,
 * preview or failure back to the view.
 */
package com.mirenor.librarys.webview.ui.sign;

import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;

public interface SignContract {

    interface View extends BaseView{
        void startLoading();
        void showError();
        void showContract(String contractId);
        void finishSign(String contractId);
        void updateContractStatusFailed();
        void previewContract(String contractId);
        void drawContract();
    }

    interface Presenter extends BasePresenter<View>{
        void loadToken();
        String getTokenUrl();
        void loadContractId();
        void loadFailed();
        void signContract();
        void signFailed();
        void signSuccess();
        void allSigned();
        void signNext();
        void previewContract();
    }
}
