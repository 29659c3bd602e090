/*
 * Writes a given ProfileHomePresenter straight into a ProfileHomeFragment's presenter field.
 */
package tv.twitch.android.feature.profile.home;

public final class ProfileHomeFragment_MembersInjector {
  public static void injectPresenter(ProfileHomeFragment instance, ProfileHomePresenter presenter) {
    instance.presenter = presenter;
  }
}
