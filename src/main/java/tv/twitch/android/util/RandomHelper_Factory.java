/*
 * Dagger factory for RandomHelper. create always returns the same holder-kept factory, while each
 * get call constructs a separate RandomHelper instance.
 */
package tv.twitch.android.util;

import dagger.internal.Factory;

public final class RandomHelper_Factory implements Factory<RandomHelper> {
  @Override
  public RandomHelper get() {
    return newInstance();
  }

  public static RandomHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RandomHelper newInstance() {
    return new RandomHelper();
  }

  private static final class InstanceHolder {
    private static final RandomHelper_Factory INSTANCE = new RandomHelper_Factory();
  }
}
