/*
 * Dagger factory whose create returns one shared factory instance. get and newInstance construct a
 * fresh MarketUtil with no arguments on each call.
 */
package tv.twitch.android.util;

import dagger.internal.Factory;

public final class MarketUtil_Factory implements Factory<MarketUtil> {
  @Override
  public MarketUtil get() {
    return newInstance();
  }

  public static MarketUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MarketUtil newInstance() {
    return new MarketUtil();
  }

  private static final class InstanceHolder {
    private static final MarketUtil_Factory INSTANCE = new MarketUtil_Factory();
  }
}
