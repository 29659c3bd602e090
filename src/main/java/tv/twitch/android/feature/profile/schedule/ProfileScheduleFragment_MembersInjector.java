/*
 * Writes a given ProfileSchedulePresenter straight into a ProfileScheduleFragment's presenter
 * field, replacing any earlier value.
 */
package tv.twitch.android.feature.profile.schedule;

public final class ProfileScheduleFragment_MembersInjector {
  public static void injectPresenter(ProfileScheduleFragment instance,
      ProfileSchedulePresenter presenter) {
    instance.presenter = presenter;
  }
}
