/*
 * Pairs the more screen's presenter and view types, adding nothing to the base interfaces.
 */
package com.mirenor.librarys.playback.ui.playback.morefragment;

import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;

public interface PlaybackMoreContract {
    interface Presenter extends BasePresenter<View> { }

    interface View extends BaseView { }
}
