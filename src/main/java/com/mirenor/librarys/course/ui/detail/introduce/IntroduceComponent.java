/*
 * Declares the fragment-scoped injector for IntroduceFragment, built from FragmentModule plus what
 * AppComponent exposes; DaggerIntroduceComponent implements it.
 */
package com.mirenor.librarys.course.ui.detail.introduce;

import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;

import dagger.Component;

/**
 *Description: 课程详情-简介component
 */

@FragmentScope
@Component(modules = FragmentModule.class,dependencies = AppComponent.class)
public interface IntroduceComponent {
    void inject(IntroduceFragment introduceFragment);
}
