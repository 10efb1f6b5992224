/*
 * Dagger component, scoped to one activity, that combines ActivityModule, QsBankX5Moudle and the
 * bindings exposed by AppComponent to fill the injectable fields of a QsBankX5Activity.
 */
package com.mirenor.librarys.webview.ui.x5qsbank;

import com.mirenor.librarys.base.di.ActivityScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.ActivityModule;

import dagger.Component;

@ActivityScope
@Component(modules = {ActivityModule.class, QsBankX5Moudle.class},dependencies = AppComponent.class)
public interface QsBankX5Component{
    void  inject(QsBankX5Activity qsBankX5Activity);
}
