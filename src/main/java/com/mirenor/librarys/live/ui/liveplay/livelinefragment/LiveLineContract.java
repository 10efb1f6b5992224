/*
 * Pairs the view and presenter types for line selection; neither adds members to its base
 * interface.
 */
package com.mirenor.librarys.live.ui.liveplay.livelinefragment;

import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;

@SuppressWarnings("unused")
public interface LiveLineContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }

}
