/*
 * Dagger members injector for the generic web activity base. Each injectMembers call pulls one
 * presenter from the provider and writes it straight into the protected mPresenter field, which it
 * can reach because it shares the base class's package.
 */
package com.mirenor.librarys.webview.base;

import com.mirenor.librarys.base.base.BasePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the presenter declared on BaseWebViewX5Activity, its only injected member.
 */
public final class BaseWebViewX5Activity_MembersInjector<P extends BasePresenter> implements MembersInjector<BaseWebViewX5Activity<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseWebViewX5Activity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends BasePresenter> MembersInjector<BaseWebViewX5Activity<P>> create(Provider<P> mPresenterProvider) {
    return new BaseWebViewX5Activity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseWebViewX5Activity<P> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so other injectors can set the same field without creating an instance of this one.
   */
  public static <P extends BasePresenter> void injectMPresenter(BaseWebViewX5Activity<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
