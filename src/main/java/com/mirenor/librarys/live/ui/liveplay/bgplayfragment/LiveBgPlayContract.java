/*
 * Empty View and Presenter types for the background-play screen, adding nothing to BaseView and
 * BasePresenter.
 */
package com.mirenor.librarys.live.ui.liveplay.bgplayfragment;

import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;

public interface LiveBgPlayContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
