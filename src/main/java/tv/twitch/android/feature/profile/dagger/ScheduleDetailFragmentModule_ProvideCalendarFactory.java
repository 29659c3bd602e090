/*
 * Supplies a java.util.Calendar by calling ScheduleDetailFragmentModule.provideCalendar with no
 * inputs each time get() runs. Nothing is cached here, so whether callers share a Calendar depends
 * on the module.
 */
package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Calendar;

public final class ScheduleDetailFragmentModule_ProvideCalendarFactory implements Factory<Calendar> {
  private final ScheduleDetailFragmentModule module;

  public ScheduleDetailFragmentModule_ProvideCalendarFactory(ScheduleDetailFragmentModule module) {
    this.module = module;
  }

  @Override
  public Calendar get() {
    return provideCalendar(module);
  }

  public static Calendar provideCalendar(ScheduleDetailFragmentModule instance) {
    // A null Calendar from the module raises a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideCalendar());
  }
}
