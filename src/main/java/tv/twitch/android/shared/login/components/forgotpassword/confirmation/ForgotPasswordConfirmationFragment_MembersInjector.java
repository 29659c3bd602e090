/*
 * Static helper that sets the fragment's presenter field to the given instance; a null argument is
 * stored as is.
 */
package tv.twitch.android.shared.login.components.forgotpassword.confirmation;

public final class ForgotPasswordConfirmationFragment_MembersInjector {
  public static void injectPresenter(ForgotPasswordConfirmationFragment instance,
      ForgotPasswordConfirmationPresenter presenter) {
    instance.presenter = presenter;
  }
}
