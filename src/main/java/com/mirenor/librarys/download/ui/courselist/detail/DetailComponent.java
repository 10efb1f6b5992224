/*
 * Declares the component that fills DetailFragment, drawing shared objects such as the logger and
 * image loader from AppComponent; inject() is its single entry point.
 */
package com.mirenor.librarys.download.ui.courselist.detail;

import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface DetailComponent {
    void inject(DetailFragment mainFragment);
}
