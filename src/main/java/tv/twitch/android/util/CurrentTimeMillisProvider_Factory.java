/*
 * Dagger factory for CurrentTimeMillisProvider: get() calls newInstance(), which builds a new
 * provider each time, while create() returns one shared factory, which the JVM initializes on
 * first access to InstanceHolder.
 */
package tv.twitch.android.util;

import dagger.internal.Factory;

public final class CurrentTimeMillisProvider_Factory implements Factory<CurrentTimeMillisProvider> {
  @Override
  public CurrentTimeMillisProvider get() {
    return newInstance();
  }

  public static CurrentTimeMillisProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CurrentTimeMillisProvider newInstance() {
    return new CurrentTimeMillisProvider();
  }

  private static final class InstanceHolder {
    private static final CurrentTimeMillisProvider_Factory INSTANCE = new CurrentTimeMillisProvider_Factory();
  }
}
