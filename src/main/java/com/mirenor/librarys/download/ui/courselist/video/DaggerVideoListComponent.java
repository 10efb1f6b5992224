/*
 * Wires a VideoListFragment from an AppComponent. The Builder requires an AppComponent. inject
 * gives the fragment its image loader and a newly built VideoListPresenter, which takes its logger
 * and Application from the same AppComponent. Each value read from AppComponent is null-checked
 * and throws NullPointerException with the given message if null.
 */
package com.mirenor.librarys.download.ui.courselist.video;

import com.mirenor.librarys.base.base.BaseFragment_MembersInjector;
import com.mirenor.librarys.base.base.BaseRxPresenterImpl_MembersInjector;
import com.mirenor.librarys.base.di.component.AppComponent;
import com.mirenor.librarys.base.di.module.FragmentModule;

import dagger.internal.Preconditions;

public final class DaggerVideoListComponent implements VideoListComponent {
  private final AppComponent appComponent;

  private DaggerVideoListComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(VideoListFragment videoListFragment) {
    injectVideoListFragment(videoListFragment);
  }

  private VideoListPresenter getVideoListPresenter() {
    // A new presenter on every call; no instance is kept between injections.
    return injectVideoListPresenter(VideoListPresenter_Factory.newInstance());
  }

  private VideoListPresenter injectVideoListPresenter(VideoListPresenter instance) {
    BaseRxPresenterImpl_MembersInjector.injectLogger(
        instance,
        Preconditions.checkNotNull(
            appComponent.getLogger(),
            "Cannot return null from a non-@Nullable component method"));
    VideoListPresenter_MembersInjector.injectApp(
        instance,
        Preconditions.checkNotNull(
            appComponent.app(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private VideoListFragment injectVideoListFragment(VideoListFragment instance) {
    BaseFragment_MembersInjector.injectImageLoader(
        instance,
        Preconditions.checkNotNull(
            appComponent.getImageLoader(),
            "Cannot return null from a non-@Nullable component method"));
    // The presenter is fully injected before it is handed to the fragment.
    BaseFragment_MembersInjector.injectMPresenter(instance, getVideoListPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public VideoListComponent build() {
      // Throws IllegalStateException if appComponent was never set.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerVideoListComponent(appComponent);
    }
  }
}
