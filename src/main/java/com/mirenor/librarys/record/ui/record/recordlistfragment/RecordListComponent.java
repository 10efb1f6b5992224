/*
 * Declares the fragment-scoped component that DaggerRecordListComponent implements, drawing
 * bindings from AppComponent and FragmentModule to fill RecordListFragment.
 */
package com.mirenor.librarys.record.ui.record.recordlistfragment;

import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface RecordListComponent {
    void inject(RecordListFragment fragment);
}
