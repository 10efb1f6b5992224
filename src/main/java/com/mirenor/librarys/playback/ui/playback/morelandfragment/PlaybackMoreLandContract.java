/*
 * Pairs the presenter and view types for the landscape more panel; neither adds members beyond
 * BasePresenter and BaseView.
 */
package com.mirenor.librarys.playback.ui.playback.morelandfragment;

import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;

public interface PlaybackMoreLandContract {
    interface Presenter extends BasePresenter<View>{

    }
    interface View extends BaseView{

    }
}
