/*
 * Creates a new ColorUtil on each get() call; the factory itself is stateless, so create() shares
 * one instance held by the nested holder class.
 */
package tv.twitch.android.util;

import dagger.internal.Factory;

public final class ColorUtil_Factory implements Factory<ColorUtil> {
  @Override
  public ColorUtil get() {
    return newInstance();
  }

  public static ColorUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ColorUtil newInstance() {
    return new ColorUtil();
  }

  private static final class InstanceHolder {
    private static final ColorUtil_Factory INSTANCE = new ColorUtil_Factory();
  }
}
