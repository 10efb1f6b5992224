/*
 * Fragment-scoped presenter for the background-play screen. It only stores the activity it was
 * built with and inherits the rest from BaseRxPresenterImpl, into which a logger is injected.
 */
package com.mirenor.librarys.playback.ui.playback.bgplayfragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.di.FragmentScope;

import javax.inject.Inject;

@FragmentScope
public class PbBgPlayPresenter extends BaseRxPresenterImpl<PbBgPlayContract.View> implements PbBgPlayContract.Presenter {

    private Activity activityContext;

    @Inject
    public PbBgPlayPresenter(Activity activityContext) {
        this.activityContext = activityContext;
    }
}
