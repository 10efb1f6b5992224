/*
 * Dagger component that injects CourseListActivity; it is activity-scoped and builds on the app
 * component plus ActivityModule.
 */
package com.mirenor.librarys.download.ui.courselist;

import com.mirenor.librarys.base.di.ActivityScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.ActivityModule;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = ActivityModule.class)
public interface CourseListComponent {

    void inject(CourseListActivity activity);
}
