/*
 * Static helper that sets the fragment's presenter field to the given instance; a null argument is
 * stored as is.
 */
package tv.twitch.android.shared.login.components.forgotpassword.priviledgeduser;

public final class ForgotPasswordPrivilegedUserFragment_MembersInjector {
  public static void injectPresenter(ForgotPasswordPrivilegedUserFragment instance,
      ForgotPasswordPrivilegedUserPresenter presenter) {
    instance.presenter = presenter;
  }
}
