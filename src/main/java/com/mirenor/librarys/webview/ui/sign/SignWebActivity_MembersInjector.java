/*
 * Injects SignWebActivity by taking a SignPresenter from the provider on each injectMembers call
 * and passing it to the base activity's injector, which stores it in mPresenter.
 */
package com.mirenor.librarys.webview.ui.sign;

import com.mirenor.librarys.webview.base.BaseWebViewX5Activity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignWebActivity_MembersInjector
    implements MembersInjector<SignWebActivity> {
  private final Provider<SignPresenter> mPresenterProvider;

  public SignWebActivity_MembersInjector(Provider<SignPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SignWebActivity> create(
      Provider<SignPresenter> mPresenterProvider) {
    return new SignWebActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SignWebActivity instance) {
    // Calling get() on every injection means the provider alone decides whether instances are
    // shared.
    BaseWebViewX5Activity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
