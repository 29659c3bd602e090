/*
 * Static helper that sets the fragment's presenter field to the given instance; a null argument is
 * stored as is.
 */
package tv.twitch.android.shared.login.components.twofactorauth.disable.success;

public final class DisableTwoFactorAuthSuccessFragment_MembersInjector {
  public static void injectPresenter(DisableTwoFactorAuthSuccessFragment instance,
      DisableTwoFactorAuthSuccessPresenter presenter) {
    instance.presenter = presenter;
  }
}
