/*
 * The fragment-scoped Dagger component for MultipleFragment, which takes FragmentModule bindings
 * and whatever AppComponent exposes.
 */
package com.mirenor.librarys.record.ui.record.multiplefragment;

import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;

import dagger.Component;

@FragmentScope
@Component(modules = FragmentModule.class, dependencies = AppComponent.class)
public interface MultipleComponent {
    void inject(MultipleFragment multipleFragment);
}
