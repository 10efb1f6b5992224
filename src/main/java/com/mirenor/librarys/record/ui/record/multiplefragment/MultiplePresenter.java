/*
 * A fragment-scoped presenter for the speed panel. Dagger builds it with the host activity and it
 * keeps that activity; everything else comes from the base presenter.
 */
package com.mirenor.librarys.record.ui.record.multiplefragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.di.FragmentScope;

import javax.inject.Inject;

/**
 * 倍速
 */

@FragmentScope
public class MultiplePresenter extends BaseRxPresenterImpl<MultipleContract.View> implements MultipleContract.Presenter {
    private Activity activityContext;

    @Inject
    public MultiplePresenter(Activity context) {
        this.activityContext = context;
    }
}
