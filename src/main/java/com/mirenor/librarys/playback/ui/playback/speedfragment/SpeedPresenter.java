/*
 * Fragment-scoped presenter for the speed screen, built with the host Activity; its logger is set
 * afterwards by BaseRxPresenterImpl field injection from the factory or members injector.
 */
package com.mirenor.librarys.playback.ui.playback.speedfragment;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.di.FragmentScope;

import javax.inject.Inject;

@FragmentScope
public class SpeedPresenter extends BaseRxPresenterImpl<SpeedContract.View> implements SpeedContract.Presenter {
    private Activity activityContext;

    @Inject
    public SpeedPresenter(Activity activityContext){
        this.activityContext = activityContext;
    }

}
