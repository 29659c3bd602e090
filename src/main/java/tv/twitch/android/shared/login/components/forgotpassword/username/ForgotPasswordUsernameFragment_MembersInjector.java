/*
 * Static helpers that write injected dependencies straight into the fragment's fields, one field
 * per call, with no checks on the values.
 */
package tv.twitch.android.shared.login.components.forgotpassword.username;

import tv.twitch.android.shared.ui.elements.span.ISpanHelper;

public final class ForgotPasswordUsernameFragment_MembersInjector {
  public static void injectPresenter(ForgotPasswordUsernameFragment instance,
      ForgotPasswordUsernamePresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Sets only the span helper field; it does not depend on the presenter call or its order.
   */
  public static void injectTwitchUrlSpanHelper(ForgotPasswordUsernameFragment instance,
      ISpanHelper twitchUrlSpanHelper) {
    instance.twitchUrlSpanHelper = twitchUrlSpanHelper;
  }
}
