/*
 * Fragment-scoped presenter for the bitrate picker. It stores the activity given at construction
 * and adds no behaviour to BaseRxPresenterImpl.
 */
package com.mirenor.librarys.record.ui.record.definitionfragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.di.FragmentScope;

import javax.inject.Inject;

@FragmentScope
public class DefinitionPresenter extends BaseRxPresenterImpl<DefinitionContract.View> implements DefinitionContract.Presenter {
    private Activity activityContext;


    @Inject
    public DefinitionPresenter(Activity activity) {
        this.activityContext = activity;
    }

}
