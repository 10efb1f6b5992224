/*
 * Pairs an empty view interface with an empty presenter interface, so MorePresenter is typed to
 * this screen's view.
 */
package com.mirenor.librarys.live.ui.liveplay.morefragment;

import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;

public interface MoreContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }

}
