/*
 * Static helper that sets the fragment's presenter field to the given instance; a null argument is
 * stored as is, unchecked.
 */
package tv.twitch.android.shared.login.components.twofactorauth.disable.education;

public final class DisableTwoFactorAuthEducationFragment_MembersInjector {
  public static void injectPresenter(DisableTwoFactorAuthEducationFragment instance,
      DisableTwoFactorAuthEducationPresenter presenter) {
    instance.presenter = presenter;
  }
}
