/*
 * Pairs the background-play view and presenter types; both only inherit the base contracts and add
 * no methods.
 */
package com.mirenor.librarys.record.ui.record.BgPlayFragment;

import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;

public interface RecordBgPlayContract {


    interface View extends BaseView{

    }

    interface Presenter extends BasePresenter<View>{

    }

}
