/*
 * Presenter for the more panel, built from the host Activity and the user-info helper, one per
 * MoreComponent. It adds no methods over BaseRxPresenterImpl, and its logger is set after
 * construction by MorePresenter_Factory.
 */
package com.mirenor.librarys.live.ui.liveplay.morefragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.helper.UserInfoHelper;

import javax.inject.Inject;

@FragmentScope
public class MorePresenter extends BaseRxPresenterImpl<MoreContract.View> implements MoreContract.Presenter {
    private Activity activityContext;
    private UserInfoHelper userInfoHelper;

    @Inject
    public MorePresenter(Activity activityContext, UserInfoHelper userInfoHelper) {
        this.activityContext = activityContext;
        this.userInfoHelper = userInfoHelper;
    }
}
