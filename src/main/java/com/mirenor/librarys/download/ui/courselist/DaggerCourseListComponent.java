/*
 * Dagger component that injects a CourseListActivity with objects exposed by an AppComponent.
 * inject sets the activity's image loader, then a newly built and injected CourseListPresenter,
 * then the user info helper. Each value from AppComponent is null-checked before it is assigned.
 * Instances come only from Builder, whose build requires that appComponent was set.
 */
package com.mirenor.librarys.download.ui.courselist;

import com.mirenor.librarys.base.base.BaseActivity_MembersInjector;
import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.ActivityModule;

import dagger.internal.Preconditions;

public final class DaggerCourseListComponent implements CourseListComponent {
  private final AppComponent appComponent;

  private DaggerCourseListComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on every call and injects its logger and application, so each injected
   * activity gets its own presenter instance.
   */
  private CourseListPresenter getCourseListPresenter() {
    return injectCourseListPresenter(CourseListPresenter_Factory.newInstance());
  }

  @Override
  public void inject(CourseListActivity activity) {
    injectCourseListActivity(activity);
  }

  private CourseListPresenter injectCourseListPresenter(CourseListPresenter instance) {
    BaseRxPresenterImpl_MembersInjector.injectLogger(instance, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    CourseListPresenter_MembersInjector.injectApp(instance, Preconditions.checkNotNull(appComponent.app(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * A null from any AppComponent method throws NullPointerException with the given message instead
   * of leaving a field null.
   */
  private CourseListActivity injectCourseListActivity(CourseListActivity instance) {
    BaseActivity_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMPresenter(instance, getCourseListPresenter());
    CourseListActivity_MembersInjector.injectUserInfoHelper(instance, Preconditions.checkNotNull(appComponent.getUserInfoHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public CourseListComponent build() {
      // Throws IllegalStateException if appComponent was never supplied.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCourseListComponent(appComponent);
    }

    /**
     * The module is only null-checked and then dropped; nothing built by this component reads it.
     */
    @Deprecated
    public Builder activityModule(ActivityModule lscActivityModule) {
      Preconditions.checkNotNull(lscActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null-checked here so that a null fails at this call rather than later in build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
