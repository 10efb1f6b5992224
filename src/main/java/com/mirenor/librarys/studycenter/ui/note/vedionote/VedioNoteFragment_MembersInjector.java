/*
 * Fills a VedioNoteFragment's injected members. The constructor or create keeps two providers.
 * Each injectMembers call takes one value from each provider and passes it to the
 * BaseLazyFragment_MembersInjector setters, image loader first and presenter second.
 */
package com.mirenor.librarys.studycenter.ui.note.vedionote;

import com.mirenor.librarys.base.base.BaseLazyFragment_MembersInjector;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector; it fills the image loader and presenter fields declared in
 * BaseLazyFragment.
 */
public final class VedioNoteFragment_MembersInjector implements MembersInjector<VedioNoteFragment> {

    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<VedioNotePresenter> mPresenterProvider;

    public VedioNoteFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider, Provider<VedioNotePresenter> mPresenterProvider) {
        this.imageLoaderProvider = imageLoaderProvider;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<VedioNoteFragment> create(Provider<ImageLoader> imageLoaderProvider, Provider<VedioNotePresenter> mPresenterProvider) {
        return new VedioNoteFragment_MembersInjector(imageLoaderProvider, mPresenterProvider);
    }

    @Override
    public void injectMembers(VedioNoteFragment instance) {
        // Both providers are asked again on every call. Whether two fragments share an image
        // loader or presenter depends only on how each provider is scoped.
        BaseLazyFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        BaseLazyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
