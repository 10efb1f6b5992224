/*
 * Presenter with no logic of its own. Its @Inject constructor lets Dagger build it, and its logger
 * is injected afterwards through BaseRxPresenterImpl.
 */
package com.mirenor.librarys.webview.ui.h5container;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl;

import javax.inject.Inject;

public class WebContainerPresenter extends BaseRxPresenterImpl<WebContainerContract.View> implements WebContainerContract.Presenter {

    @Inject
    public WebContainerPresenter() {

    }

}
