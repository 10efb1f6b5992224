/*
 * A fragment-scoped presenter for background play that keeps the Activity it was built with and
 * adds no behaviour beyond the base Rx presenter.
 */
package com.mirenor.librarys.record.ui.record.BgPlayFragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.di.FragmentScope;

import javax.inject.Inject;

@FragmentScope
public class RecordBgPlayPresenter extends BaseRxPresenterImpl<RecordBgPlayContract.View> implements RecordBgPlayContract.Presenter{

    private Activity activityContext;
    @Inject
    public RecordBgPlayPresenter(Activity context) {
        this.activityContext = context;
    }



}
