/*
 * Injects a CommodityListActivity's fields from two providers: first the image loader, then the
 * presenter, each set through BaseActivity_MembersInjector. Each provider is asked once per
 * injectMembers call, and create is a static shortcut for the constructor.
 */
package com.mirenor.librarys.download.ui.commoditylist;

import com.mirenor.librarys.base.base.BaseActivity_MembersInjector;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommodityListActivity_MembersInjector implements MembersInjector<CommodityListActivity> {
    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<CommodityListPresenter> mPresenterProvider;

    public CommodityListActivity_MembersInjector(
            Provider<ImageLoader> imageLoaderProvider,
            Provider<CommodityListPresenter> mPresenterProvider) {
        this.imageLoaderProvider = imageLoaderProvider;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<CommodityListActivity> create(
            Provider<ImageLoader> imageLoaderProvider,
            Provider<CommodityListPresenter> mPresenterProvider) {
        return new CommodityListActivity_MembersInjector(imageLoaderProvider, mPresenterProvider);
    }

    @Override
    public void injectMembers(CommodityListActivity instance) {
  // The image loader is set before the presenter; both go through the base activity's injector
  // rather than through fields of this class.
  BaseActivity_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
