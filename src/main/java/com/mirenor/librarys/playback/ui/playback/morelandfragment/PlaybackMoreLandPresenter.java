/*
 * Fragment-scoped presenter that stores the host Activity and the user-info helper given to its
 * constructor. It adds no behaviour of its own beyond BaseRxPresenterImpl, whose logger is set
 * after construction.
 */
package com.mirenor.librarys.playback.ui.playback.morelandfragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.helper.UserInfoHelper;

import javax.inject.Inject;

@FragmentScope
public class PlaybackMoreLandPresenter extends BaseRxPresenterImpl<PlaybackMoreLandContract.View> implements PlaybackMoreLandContract.Presenter {
    private Activity activityContext;

    private UserInfoHelper userInfoHelper;

    @Inject
    public PlaybackMoreLandPresenter(Activity activityContext, UserInfoHelper userInfoHelper) {
        this.activityContext = activityContext;
        this.userInfoHelper = userInfoHelper;
    }
}
