/*
 * Declares the fragment-scoped injector for RelatedCoursesFragment, which takes objects from
 * FragmentModule and from the AppComponent it depends on; DaggerRelatedCoursesComponent implements
 * it.
 */
package com.mirenor.librarys.course.ui.detail.relatedcourses;

import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;

import dagger.Component;

@FragmentScope
@Component(modules = FragmentModule.class
        , dependencies = AppComponent.class
)
public interface RelatedCoursesComponent {

    void inject(RelatedCoursesFragment fragment);
}
