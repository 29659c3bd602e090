/*
 * Builds a DateRangeUtil from a CalendarProvider taken from the injected Provider at each get()
 * call, so whether that calendar is shared is up to the Provider; create() builds a new factory on
 * every call.
 */
package tv.twitch.android.util;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DateRangeUtil_Factory implements Factory<DateRangeUtil> {
  private final Provider<CalendarProvider> calendarProvider;

  public DateRangeUtil_Factory(Provider<CalendarProvider> calendarProvider) {
    this.calendarProvider = calendarProvider;
  }

  @Override
  public DateRangeUtil get() {
    return newInstance(calendarProvider.get());
  }

  public static DateRangeUtil_Factory create(Provider<CalendarProvider> calendarProvider) {
    return new DateRangeUtil_Factory(calendarProvider);
  }

  public static DateRangeUtil newInstance(CalendarProvider calendarProvider) {
    return new DateRangeUtil(calendarProvider);
  }
}
