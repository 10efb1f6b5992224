/*
 * A presenter for the class detail screen with no behaviour of its own beyond BaseRxPresenterImpl;
 * its constructor is marked for injection.
 */
package com.mirenor.librarys.download.ui.courselist.classinfo;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl;

import javax.inject.Inject;

/**
 * Description : ClassInfo的presenter
 */
public class ClassInfoPresenter extends BaseRxPresenterImpl<ClassInfoContract.View>
        implements ClassInfoContract.Presenter {
    @Inject
    public ClassInfoPresenter() {
    }
}
