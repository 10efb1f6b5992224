/*
 * Declares the fragment-scoped injector for the background-play fragment, which needs a
 * FragmentModule and objects exported by the AppComponent.
 */
package com.mirenor.librarys.playback.ui.playback.bgplayfragment;

import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;

import dagger.Component;

@FragmentScope
@Component(
    modules = { FragmentModule.class },
    dependencies = { AppComponent.class }
)
public interface PbBgPlayComponent {
    void inject(PbBgPlayFragment pbBgPlayFragment);
}
