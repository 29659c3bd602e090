/*
 * Static helper that sets the fragment's presenter field to the given instance; a null argument is
 * stored as is.
 */
package tv.twitch.android.shared.login.components.twofactorauth.enable.education;

public final class EnableTwoFactorAuthEducationFragment_MembersInjector {
  public static void injectPresenter(EnableTwoFactorAuthEducationFragment instance,
      EnableTwoFactorAuthEducationPresenter presenter) {
    instance.presenter = presenter;
  }
}
