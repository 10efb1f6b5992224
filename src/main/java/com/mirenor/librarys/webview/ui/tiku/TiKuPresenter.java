/*
 * A presenter with no behaviour of its own; the only thing it receives is the base class's logger,
 * injected after construction.
 */
package com.mirenor.librarys.webview.ui.tiku;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl;

import javax.inject.Inject;

public class TiKuPresenter extends BaseRxPresenterImpl<TiKuContract.View> implements TiKuContract.Presenter{

    @Inject
    public TiKuPresenter() {
    }
}
