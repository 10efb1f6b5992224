/*
 * Declares the fragment-scoped component that takes the logger and image loader from AppComponent
 * and the Activity from FragmentModule, then injects RecordAutoPlayFragment.
 */
package com.mirenor.librarys.record.ui.record.autoplayfragment;

import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface RecordAutoPlayComponent {
    void inject(RecordAutoPlayFragment fragment);
}
