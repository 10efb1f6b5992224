/*
 * Pairs an empty view type with an empty presenter type, adding nothing to the base contracts.
 */
package com.mirenor.librarys.webview.ui.tiku;

import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;

public interface TiKuContract {

    interface View extends BaseView {}

    interface Presenter extends BasePresenter<View> {}

}
