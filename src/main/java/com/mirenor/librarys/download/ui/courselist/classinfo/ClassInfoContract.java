/*
 * Pairs the view and presenter roles for the class detail screen; neither adds members beyond its
 * base interface.
 */
package com.mirenor.librarys.download.ui.courselist.classinfo;

import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;

/**
 * Description : ClassInfo契约类
 */
public interface ClassInfoContract {
  interface View extends BaseView{

  }
  interface Presenter extends BasePresenter<View>{

  }
}
