/*
 * Static helper that sets the fragment's presenter field to the given instance; a null argument is
 * stored as is.
 */
package tv.twitch.android.shared.login.components.twofactorauth.enable.success;

public final class EnableTwoFactorAuthSuccessFragment_MembersInjector {
  public static void injectPresenter(EnableTwoFactorAuthSuccessFragment instance,
      EnableTwoFactorAuthSuccessPresenter presenter) {
    instance.presenter = presenter;
  }
}
