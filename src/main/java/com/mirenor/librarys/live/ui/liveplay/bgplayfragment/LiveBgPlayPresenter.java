/*
 * Presenter for the background-play fragment; it keeps only the Activity from its @Inject
 * constructor and adds nothing to BaseRxPresenterImpl.
 */
package com.mirenor.librarys.live.ui.liveplay.bgplayfragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.di.FragmentScope;

import javax.inject.Inject;

@FragmentScope
public class LiveBgPlayPresenter extends BaseRxPresenterImpl<LiveBgPlayContract.View>
        implements LiveBgPlayContract.Presenter {

    private Activity activityContext;

    @Inject
    public LiveBgPlayPresenter(Activity activityContext) {
        this.activityContext = activityContext;
    }

}
