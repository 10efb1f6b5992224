/*
 * Pairs the auto-play view and presenter types; neither adds anything beyond the base contracts.
 */
package com.mirenor.librarys.record.ui.record.autoplayfragment;

import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;

public interface RecordAutoPlayContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
