/*
 * Dagger factory for MainThreadHandlerProvider. create hands out one shared factory, kept in a
 * holder class the JVM initializes on first use, and get builds a new provider on every call.
 */
package tv.twitch.android.util;

import dagger.internal.Factory;

public final class MainThreadHandlerProvider_Factory implements Factory<MainThreadHandlerProvider> {
  @Override
  public MainThreadHandlerProvider get() {
    return newInstance();
  }

  public static MainThreadHandlerProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MainThreadHandlerProvider newInstance() {
    return new MainThreadHandlerProvider();
  }

  private static final class InstanceHolder {
    private static final MainThreadHandlerProvider_Factory INSTANCE = new MainThreadHandlerProvider_Factory();
  }
}
