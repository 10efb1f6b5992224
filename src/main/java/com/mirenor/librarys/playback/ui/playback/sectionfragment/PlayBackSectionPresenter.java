/*
 * Section-list presenter that holds the Activity from the fragment module; @FragmentScope makes
 * the component reuse one instance per fragment.
 */
package com.mirenor.librarys.playback.ui.playback.sectionfragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.di.FragmentScope;

import javax.inject.Inject;

@FragmentScope
public class PlayBackSectionPresenter extends BaseRxPresenterImpl<PlayBackSectionContract.View> implements PlayBackSectionContract.Presenter {

    private Activity activityContext;

    @Inject
    public PlayBackSectionPresenter(Activity activity) {
        activityContext = activity;
    }

}
