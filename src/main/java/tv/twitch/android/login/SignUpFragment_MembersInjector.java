/*
 * Two static setters that assign a SignUpFragment's presenter and span helper directly to its
 * fields, with no checks and no order between them.
 */
package tv.twitch.android.login;

import tv.twitch.android.shared.ui.elements.span.ISpanHelper;

public final class SignUpFragment_MembersInjector {
  public static void injectPresenter(SignUpFragment instance, SignUpPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSpanHelper(SignUpFragment instance, ISpanHelper spanHelper) {
    instance.spanHelper = spanHelper;
  }
}
