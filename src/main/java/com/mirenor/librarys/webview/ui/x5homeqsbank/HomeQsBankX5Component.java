/*
 * Declares the fragment-scoped injector for HomeQsBankX5Fragment, drawing on AppComponent and
 * FragmentModule. HomeQsBankX5Moudle is listed, but the builder never uses its instance.
 */
package com.mirenor.librarys.webview.ui.x5homeqsbank;

import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = { FragmentModule.class, HomeQsBankX5Moudle.class })
public interface HomeQsBankX5Component {
    void inject(HomeQsBankX5Fragment fragment);
}
