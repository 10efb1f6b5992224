/*
 * Dagger factory that builds VedioNotePresenter from providers of the Activity and UserInfoHelper.
 * It then fills the logger member declared in BaseRxPresenterImpl.
 */
package com.mirenor.librarys.studycenter.ui.note.vedionote;

import android.app.Activity;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.helper.UserInfoHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class VedioNotePresenter_Factory implements Factory<VedioNotePresenter> {
  private final Provider<Activity> activityContextProvider;

  private final Provider<UserInfoHelper> userInfoHelperProvider;

  private final Provider<Logger> loggerProvider;

  public VedioNotePresenter_Factory(
      Provider<Activity> activityContextProvider,
      Provider<UserInfoHelper> userInfoHelperProvider,
      Provider<Logger> loggerProvider) {
    this.activityContextProvider = activityContextProvider;
    this.userInfoHelperProvider = userInfoHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public VedioNotePresenter get() {
    // Construction runs first and member injection second, so the logger is not yet set while the
    // constructor runs. Each get call queries all three providers.
    VedioNotePresenter instance =
        newInstance(activityContextProvider.get(), userInfoHelperProvider.get());
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  /**
   * create is equivalent to calling the constructor. It only stores the three providers and
   * queries none of them until get.
   */
  public static VedioNotePresenter_Factory create(
      Provider<Activity> activityContextProvider,
      Provider<UserInfoHelper> userInfoHelperProvider,
      Provider<Logger> loggerProvider) {
    return new VedioNotePresenter_Factory(
        activityContextProvider, userInfoHelperProvider, loggerProvider);
  }

  /**
   * Returns a presenter without its logger. Callers that use it directly must inject members
   * themselves, as get does.
   */
  public static VedioNotePresenter newInstance(
      Activity activityContext, UserInfoHelper userInfoHelper) {
    return new VedioNotePresenter(activityContext, userInfoHelper);
  }
}
