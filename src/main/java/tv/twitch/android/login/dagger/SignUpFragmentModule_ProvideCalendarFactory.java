package tv.twitch.android.login.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Calendar;

/**
 * Supplies the Calendar for sign-up; whether it is fresh per injection depends on the module.
 */
public final class SignUpFragmentModule_ProvideCalendarFactory implements Factory<Calendar> {
  public static Calendar provideCalendar(SignUpFragmentModule instance) {
    // A null Calendar from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideCalendar());
  }
}
