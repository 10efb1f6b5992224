/*
 * Fills a CatalogFragment's injected fields from two providers, an image loader and the catalog
 * presenter. Each assignment is delegated to the BaseLazyFragment injector, because those fields
 * are declared in the base class.
 */
package com.mirenor.librarys.course.ui.detail.catalog;

import com.mirenor.librarys.base.base.BaseLazyFragment_MembersInjector;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatalogFragment_MembersInjector implements MembersInjector<CatalogFragment> {

    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<CatalogPresenter> mPresenterProvider;

    public CatalogFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider, Provider<CatalogPresenter> mPresenterProvider) {
        this.imageLoaderProvider = imageLoaderProvider;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<CatalogFragment> create(Provider<ImageLoader> imageLoaderProvider, Provider<CatalogPresenter> mPresenterProvider) {
        return new CatalogFragment_MembersInjector(imageLoaderProvider, mPresenterProvider);
    }

    @Override
    public void injectMembers(CatalogFragment instance) {
        // Each call asks the providers anew, so whether the presenter is shared depends on how its
        // provider was bound.
        BaseLazyFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        BaseLazyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
