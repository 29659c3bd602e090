/*
 * Static helpers that assign the presenter and the span helper to the fragment's fields, one field
 * per call, with no checks.
 */
package tv.twitch.android.shared.login.components.passwordconfirmation;

import tv.twitch.android.shared.ui.elements.span.ISpanHelper;

public final class PasswordConfirmationFragment_MembersInjector {
  public static void injectPresenter(PasswordConfirmationFragment instance,
      PasswordConfirmationPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Independent of injectPresenter; a null argument is stored as is.
   */
  public static void injectSpanHelper(PasswordConfirmationFragment instance, ISpanHelper spanHelper) {
    instance.spanHelper = spanHelper;
  }
}
