/*
 * Wires ImService's logger: build() supplies an ImServiceModule, initialize wraps its logger
 * factory in DoubleCheck, and both provideLogger and injectImService read that one provider, so
 * all callers of one component share a single logger.
 */
package com.mirenor.librarys.imwebsocket;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.slf4j.Logger;

/**
 * Dagger component for ImService. The logger is @ServicetScope, so DoubleCheck keeps one logger
 * per built component.
 */
public final class DaggerImServiceComponent implements ImServiceComponent {
  private Provider<Logger> provideLoggerProvider;

  private DaggerImServiceComponent(ImServiceModule imServiceModuleParam) {
    initialize(imServiceModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static ImServiceComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ImServiceModule imServiceModuleParam) {
    // DoubleCheck memoizes the first get(), so the module's logger method runs at most once per
    // component.
    this.provideLoggerProvider = DoubleCheck.provider(ImServiceModule_ProvideLoggerFactory.create(imServiceModuleParam));
  }

  @Override
  public Logger provideLogger() {
    return provideLoggerProvider.get();
  }

  @Override
  public void injectImService(ImService imService) {
    injectImService2(imService);
  }

  private ImService injectImService2(ImService instance) {
    // Field injection on an existing ImService, so it must run before the service uses its logger.
    ImService_MembersInjector.injectLogger(instance, provideLoggerProvider.get());
    return instance;
  }

  /**
   * ImServiceModule has a no-argument constructor, so build() makes one when none was given.
   */
  public static final class Builder {
    private ImServiceModule imServiceModule;

    private Builder() {
    }

    public Builder imServiceModule(ImServiceModule imServiceModule) {
      // Rejects null at once; leaving the module unset gives the default instead.
      this.imServiceModule = Preconditions.checkNotNull(imServiceModule);
      return this;
    }

    public ImServiceComponent build() {
      if (imServiceModule == null) {
        this.imServiceModule = new ImServiceModule();
      }
      return new DaggerImServiceComponent(imServiceModule);
    }
  }
}
