/*
 * Presenter for the line-selection fragment. It only holds the Activity it is built with, and the
 * component's DoubleCheck keeps one instance of it per component.
 */
package com.mirenor.librarys.live.ui.liveplay.livelinefragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.di.FragmentScope;

import javax.inject.Inject;

@FragmentScope
public class LiveLinePresenter extends BaseRxPresenterImpl<LiveLineContract.View>
        implements LiveLineContract.Presenter {

    private Activity activityContext;

    @Inject
    public LiveLinePresenter(Activity activityContext) {
        this.activityContext = activityContext;
    }
}
