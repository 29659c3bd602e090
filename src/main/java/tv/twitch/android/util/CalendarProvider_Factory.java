/*
 * Supplies CalendarProvider objects to Dagger: get() and newInstance() build a fresh one per call
 * with no dependencies, while create() returns the single factory held in InstanceHolder.
 */
package tv.twitch.android.util;

import dagger.internal.Factory;

public final class CalendarProvider_Factory implements Factory<CalendarProvider> {
  @Override
  public CalendarProvider get() {
    return newInstance();
  }

  public static CalendarProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CalendarProvider newInstance() {
    return new CalendarProvider();
  }

  private static final class InstanceHolder {
    private static final CalendarProvider_Factory INSTANCE = new CalendarProvider_Factory();
  }
}
