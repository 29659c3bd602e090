/*
 * Writes a given ScheduleDetailPresenter straight into a ScheduleDetailFragment's presenter field,
 * replacing any earlier value.
 */
package tv.twitch.android.feature.profile.schedule;

public final class ScheduleDetailFragment_MembersInjector {
  public static void injectPresenter(ScheduleDetailFragment instance,
      ScheduleDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
