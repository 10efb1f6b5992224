/*
 * Dagger component that fills a CommodityListActivity's injected fields in activity scope, drawing
 * shared objects from AppComponent and listing ActivityModule as its module.
 */
package com.mirenor.librarys.download.ui.commoditylist;

import com.mirenor.librarys.base.di.ActivityScope;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.ActivityModule;

import dagger.Component;

@ActivityScope
@Component(modules = ActivityModule.class, dependencies = AppComponent.class)
public interface CommodityListComponent {
    void inject(CommodityListActivity activity);
}
