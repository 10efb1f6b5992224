/*
 * Injects a PlayBackActivity's image loader, presenter and user info helper from three providers,
 * calling get on each one per injectMembers call. The first two fields are written through the
 * base activity's injector and the third through the static method here, which
 * DaggerPlayBackComponent also calls directly.
 */
package com.mirenor.librarys.playback.ui.playback;

import com.mirenor.librarys.base.base.BaseActivity_MembersInjector;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.integration.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayBackActivity_MembersInjector implements MembersInjector<PlayBackActivity> {
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<PlayBackPresenter> mPresenterProvider;
    private final Provider<UserInfoHelper> userInfoHelperProvider;

    public PlayBackActivity_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
                                            Provider<PlayBackPresenter> mPresenterProvider,
                                            Provider<UserInfoHelper> userInfoHelperProvider) {
        this.imageLoaderProvider = imageLoaderProvider;
        this.mPresenterProvider = mPresenterProvider;
        this.userInfoHelperProvider = userInfoHelperProvider;
    }

    public static MembersInjector<PlayBackActivity> create(
            Provider<ImageLoader> imageLoaderProvider,
            Provider<PlayBackPresenter> mPresenterProvider,
            Provider<UserInfoHelper> userInfoHelperProvider) {
        return new PlayBackActivity_MembersInjector(
                imageLoaderProvider, mPresenterProvider, userInfoHelperProvider);
    }

    /**
     * Base class fields are filled first. Each provider's get runs again on every call, so whether
     * instances are shared depends on those providers.
     */
    @Override
    public void injectMembers(PlayBackActivity instance) {
        BaseActivity_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        injectUserInfoHelper(instance, userInfoHelperProvider.get());
    }

    /**
     * Writes the field directly, so userInfoHelper must stay visible within this package.
     */
    public static void injectUserInfoHelper(PlayBackActivity instance, UserInfoHelper userInfoHelper) {
        instance.userInfoHelper = userInfoHelper;
    }
}
