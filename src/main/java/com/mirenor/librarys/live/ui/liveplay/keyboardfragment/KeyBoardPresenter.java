/*
 * Presenter for the input bar, one per fragment scope, given the host activity and user info
 * helper by injection; it only stores them and adds no methods of its own to its base class.
 */
package com.mirenor.librarys.live.ui.liveplay.keyboardfragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.helper.UserInfoHelper;

import javax.inject.Inject;

@FragmentScope
public class KeyBoardPresenter extends BaseRxPresenterImpl<KeyBoardContract.View> implements KeyBoardContract.Presenter {

    private Activity activityContext;
    private UserInfoHelper userInfoHelper;

    @Inject
    public KeyBoardPresenter(Activity activityContext, UserInfoHelper userInfoHelper) {
        this.activityContext = activityContext;
        this.userInfoHelper = userInfoHelper;
    }
}
