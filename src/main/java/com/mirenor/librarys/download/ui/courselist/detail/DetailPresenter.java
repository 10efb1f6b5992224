/*
 * Presenter for the detail screen with no behaviour of its own; its logger is set by injection
 * after construction.
 */
package com.mirenor.librarys.download.ui.courselist.detail;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl;

import javax.inject.Inject;

public class DetailPresenter extends BaseRxPresenterImpl<DetailContract.View> implements DetailContract.Presenter {
    @Inject
    public DetailPresenter() {
    }

}
