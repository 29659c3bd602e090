/*
 * Supplies MathUtil objects to Dagger. The shared factory comes from create, and each get call
 * builds a new MathUtil through newInstance.
 */
package tv.twitch.android.util;

import dagger.internal.Factory;

public final class MathUtil_Factory implements Factory<MathUtil> {
  @Override
  public MathUtil get() {
    return newInstance();
  }

  public static MathUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MathUtil newInstance() {
    return new MathUtil();
  }

  private static final class InstanceHolder {
    private static final MathUtil_Factory INSTANCE = new MathUtil_Factory();
  }
}
