/*
 * Places the presenter into a UsernameResetSuccessFragment's field by direct assignment, with no
 * checks.
 */
package tv.twitch.android.login.usernamereset.success;

public final class UsernameResetSuccessFragment_MembersInjector {
  public static void injectPresenter(UsernameResetSuccessFragment instance,
      UsernameResetSuccessPresenter presenter) {
    instance.presenter = presenter;
  }
}
