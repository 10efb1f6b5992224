/*
 * Supplies ImServiceModule's logger to Dagger. get forwards to the static provideLogger, which
 * calls the module and rejects a null result with a NullPointerException carrying the given
 * message.
 */
package com.mirenor.librarys.imwebsocket;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.slf4j.Logger;

public final class ImServiceModule_ProvideLoggerFactory implements Factory<Logger> {
  private final ImServiceModule module;

  public ImServiceModule_ProvideLoggerFactory(ImServiceModule module) {
    this.module = module;
  }

  @Override
  public Logger get() {
    return provideLogger(module);
  }

  public static ImServiceModule_ProvideLoggerFactory create(ImServiceModule module) {
    return new ImServiceModule_ProvideLoggerFactory(module);
  }

  public static Logger provideLogger(ImServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
