/*
 * Each static method writes one field of the given fragment with no checks, so a null argument is
 * stored as it is.
 */
package tv.twitch.android.shared.onboarding.usereducation;

import tv.twitch.android.app.core.Experience;

public final class UserEducationDialogFragment_MembersInjector {
  public static void injectExperience(UserEducationDialogFragment instance, Experience experience) {
    instance.experience = experience;
  }

  public static void injectPresenter(UserEducationDialogFragment instance,
      UserEducationDialogPresenter presenter) {
    instance.presenter = presenter;
  }
}
