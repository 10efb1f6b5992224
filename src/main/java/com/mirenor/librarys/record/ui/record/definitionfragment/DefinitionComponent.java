/*
 * Fragment-scoped component that depends on an AppComponent, uses a FragmentModule, and injects a
 * DefinitionFragment's fields; DaggerDefinitionComponent implements it.
 */
package com.mirenor.librarys.record.ui.record.definitionfragment;

import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class,modules = FragmentModule.class)
public interface DefinitionComponent {
    void inject(DefinitionFragment fragment);
}
