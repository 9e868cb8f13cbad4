/*
 * Hands out the Logger built by SingletonModule.INSTANCE.providesDatadogLogger through one shared
 * factory object that needs no inputs.
 */
package com.jalverel.helpontour.core.di;

import com.jalverel.helpontour.core.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SingletonModule_ProvidesDatadogLoggerFactory implements Factory<Logger> {
  @Override
  public Logger get() {
    return providesDatadogLogger();
  }


  public static SingletonModule_ProvidesDatadogLoggerFactory create() {
    return InstanceHolder.INSTANCE;
  }



  public static Logger providesDatadogLogger() {
    // A null from the module method throws here instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.providesDatadogLogger());
  }

  /**
   * The holder class is loaded only when create first runs, so the single factory instance is
   * built on first use.
   */
  private static final class InstanceHolder {
    private static final SingletonModule_ProvidesDatadogLoggerFactory INSTANCE = new SingletonModule_ProvidesDatadogLoggerFactory();
  }
}
