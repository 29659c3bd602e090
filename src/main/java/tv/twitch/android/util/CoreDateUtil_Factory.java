/*
 * Builds CoreDateUtil objects for Dagger with no dependencies: each get() yields a new object, and
 * create() returns one factory instance shared by all callers.
 */
package tv.twitch.android.util;

import dagger.internal.Factory;

public final class CoreDateUtil_Factory implements Factory<CoreDateUtil> {
  @Override
  public CoreDateUtil get() {
    return newInstance();
  }

  public static CoreDateUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoreDateUtil newInstance() {
    return new CoreDateUtil();
  }

  private static final class InstanceHolder {
    private static final CoreDateUtil_Factory INSTANCE = new CoreDateUtil_Factory();
  }
}
