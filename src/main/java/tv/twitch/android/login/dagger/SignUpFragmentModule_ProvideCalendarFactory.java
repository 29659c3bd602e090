/*
 * Hands out the Calendar for sign-up by calling the module's provideCalendar, with a null check on
 * the result.
 */
package tv.twitch.android.login.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Calendar;

public final class SignUpFragmentModule_ProvideCalendarFactory implements Factory<Calendar> {
  private final SignUpFragmentModule module;

  public SignUpFragmentModule_ProvideCalendarFactory(SignUpFragmentModule module) {
    this.module = module;
  }

  @Override
  public Calendar get() {
    // The module is asked again on every call; this factory stores no Calendar.
    return provideCalendar(module);
  }

  public static SignUpFragmentModule_ProvideCalendarFactory create(SignUpFragmentModule module) {
    return new SignUpFragmentModule_ProvideCalendarFactory(module);
  }

  public static Calendar provideCalendar(SignUpFragmentModule instance) {
    // A null Calendar from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCalendar());
  }
}
