/*
 * Fragment-scoped presenter for the auto-play panel; it is built with the host Activity, and the
 * factory injects its base class logger after construction.
 */
package com.mirenor.librarys.record.ui.record.autoplayfragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.di.FragmentScope;

import javax.inject.Inject;

@FragmentScope
public class RecordAutoPlayPresenter extends BaseRxPresenterImpl<RecordAutoPlayContract.View> implements RecordAutoPlayContract.Presenter {

    private Activity activityContext;

    @Inject
    public RecordAutoPlayPresenter(Activity activityContext) {
        this.activityContext = activityContext;
    }
}
