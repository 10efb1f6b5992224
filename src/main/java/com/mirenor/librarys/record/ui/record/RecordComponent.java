/*
 * Declares an activity-scoped component that uses ActivityModule, depends on AppComponent, and
 * exposes only injection into RecordActivity.
 */
package com.mirenor.librarys.record.ui.record;

import com.mirenor.librarys.base.di.ActivityScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.ActivityModule;

import dagger.Component;

@ActivityScope
@Component(modules = ActivityModule.class, dependencies = AppComponent.class)
public interface RecordComponent {
    void inject(RecordActivity recordActivity);
}
