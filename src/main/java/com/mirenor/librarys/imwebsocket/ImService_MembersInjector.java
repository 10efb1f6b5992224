/*
 * Writes a logger into ImService's logger field. injectMembers takes the value from the provider
 * on each call, and injectLogger sets a given logger directly.
 */
package com.mirenor.librarys.imwebsocket;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.slf4j.Logger;

public final class ImService_MembersInjector implements MembersInjector<ImService> {
  private final Provider<Logger> loggerProvider;

  public ImService_MembersInjector(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<ImService> create(Provider<Logger> loggerProvider) {
    return new ImService_MembersInjector(loggerProvider);
  }

  @Override
  public void injectMembers(ImService instance) {
    injectLogger(instance, loggerProvider.get());
  }

  public static void injectLogger(ImService instance, Logger logger) {
    instance.logger = logger;
  }
}
