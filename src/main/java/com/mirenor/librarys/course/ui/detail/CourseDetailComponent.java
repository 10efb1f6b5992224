/*
 * Declares an activity-scoped object graph whose inject method fills a CourseDetailActivity's
 * injected fields. Because AppComponent is a component dependency, an AppComponent instance must
 * be supplied when building it.
 */
package com.mirenor.librarys.course.ui.detail;

import com.mirenor.librarys.base.di.ActivityScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.ActivityModule;

import dagger.Component;

/**
 * 课程详情页的组件：Activity 来自 ActivityModule，其余依赖来自 AppComponent。
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface CourseDetailComponent {
    void inject(CourseDetailActivity courseDetailActivity);
}
