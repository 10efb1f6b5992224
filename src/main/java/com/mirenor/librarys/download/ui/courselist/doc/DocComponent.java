/*
 * Declares a fragment-scoped component that depends on AppComponent and injects DocFragment;
 * DaggerDocComponent implements it.
 */
package com.mirenor.librarys.download.ui.courselist.doc;

import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface DocComponent {
    void inject(DocFragment docFragment);
}
