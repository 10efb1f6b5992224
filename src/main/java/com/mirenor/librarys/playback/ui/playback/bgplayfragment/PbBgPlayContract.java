/*
 * Pairs the background-play view and presenter types; neither adds methods beyond its base
 * interface.
 */
package com.mirenor.librarys.playback.ui.playback.bgplayfragment;

import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;

public interface PbBgPlayContract {
    interface View extends BaseView{}
    interface Presenter extends BasePresenter<View>{}

}
