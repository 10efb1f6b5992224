/*
 * Declares a fragment-scoped component that draws shared objects from AppComponent and the
 * fragment module. Its single inject method fills a QaFragment's presenter and image loader.
 */
package com.mirenor.librarys.live.ui.liveplay.qafragment;

import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class,modules = FragmentModule.class)
public interface QaComponent {
    void inject(QaFragment fragment);
}
