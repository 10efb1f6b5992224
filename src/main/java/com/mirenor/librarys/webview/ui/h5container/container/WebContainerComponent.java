/*
 * Declares the fragment-scoped Dagger component that draws app-wide objects from AppComponent and
 * the host activity and fragment from FragmentModule, with the web container fragment as its one
 * injection target.
 */
package com.mirenor.librarys.webview.ui.h5container.container;

import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface WebContainerComponent {

    void inject(WebContainerFragment fragment);

}
