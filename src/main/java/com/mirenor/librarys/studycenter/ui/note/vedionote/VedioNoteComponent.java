/*
 * @FragmentScope ties scoped bindings to one component instance. The fragment builds a new
 * instance in initInject, and inject is the only entry point.
 */
package com.mirenor.librarys.studycenter.ui.note.vedionote;

import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;

import dagger.Component;

/**
 * 视频笔记列表的组件：Activity 来自 FragmentModule，用户信息和日志来自 AppComponent。
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface VedioNoteComponent {
    void inject(VedioNoteFragment vedioNoteFragment);
}
