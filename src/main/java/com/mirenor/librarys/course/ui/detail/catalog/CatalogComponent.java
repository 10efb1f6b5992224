/*
 * Dagger component for one catalog fragment, scoped to that fragment, taking shared bindings from
 * AppComponent plus FragmentModule to fill the fragment's injected fields.
 */
package com.mirenor.librarys.course.ui.detail.catalog;

import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface CatalogComponent {

    void inject(CatalogFragment catalogFragment);
}
