/*
 * Presenter for the more screen. It holds the host Activity and the UserInfoHelper from its
 * injected constructor, and a logger is set afterwards through the base class. It defines no
 * screen logic of its own.
 */
package com.mirenor.librarys.playback.ui.playback.morefragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.helper.UserInfoHelper;

import javax.inject.Inject;

@FragmentScope
public class PlaybackMorePresenter extends BaseRxPresenterImpl<PlaybackMoreContract.View> implements PlaybackMoreContract.Presenter {

    private Activity activityContext;
    private UserInfoHelper userInfoHelper;


    @Inject
    public PlaybackMorePresenter(Activity activityContext, UserInfoHelper userInfoHelper) {
        this.activityContext = activityContext;
        this.userInfoHelper = userInfoHelper;
    }


}
