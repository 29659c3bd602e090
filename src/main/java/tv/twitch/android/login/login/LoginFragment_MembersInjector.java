/*
 * Copies a span helper and a presenter straight into a LoginFragment's fields, one static setter
 * per dependency, without checking either value.
 */
package tv.twitch.android.login.login;

import tv.twitch.android.shared.ui.elements.span.ISpanHelper;

public final class LoginFragment_MembersInjector {
  public static void injectSpanHelper(LoginFragment instance, ISpanHelper spanHelper) {
    instance.spanHelper = spanHelper;
  }

  public static void injectPresenter(LoginFragment instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
