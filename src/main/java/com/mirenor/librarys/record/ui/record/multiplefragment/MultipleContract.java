/*
 * Pairs the speed view, which must accept the video view to build its list, with a presenter that
 * adds nothing to the base.
 */
package com.mirenor.librarys.record.ui.record.multiplefragment;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;

/**
 * 倍速recycler
 */

public interface MultipleContract {
    interface View extends BaseView{

        void initMultipleView(PolyvVideoView polyvVideoView);
    }
    interface Presenter extends BasePresenter<View> {
    }
}
