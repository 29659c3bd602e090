/*
 * Dagger factory for ReadableDateUtil. One factory instance is shared through the lazily loaded
 * holder class, and every get or newInstance call creates a new ReadableDateUtil.
 */
package tv.twitch.android.util;

import dagger.internal.Factory;

public final class ReadableDateUtil_Factory implements Factory<ReadableDateUtil> {
  @Override
  public ReadableDateUtil get() {
    return newInstance();
  }

  public static ReadableDateUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReadableDateUtil newInstance() {
    return new ReadableDateUtil();
  }

  private static final class InstanceHolder {
    private static final ReadableDateUtil_Factory INSTANCE = new ReadableDateUtil_Factory();
  }
}
