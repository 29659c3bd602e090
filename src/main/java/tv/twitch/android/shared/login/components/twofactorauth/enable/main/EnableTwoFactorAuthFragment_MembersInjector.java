/*
 * Static helpers that write injected dependencies straight into the fragment's fields, one field
 * per call, with no checks on the values.
 */
package tv.twitch.android.shared.login.components.twofactorauth.enable.main;

import tv.twitch.android.shared.ui.elements.span.ISpanHelper;

public final class EnableTwoFactorAuthFragment_MembersInjector {
  public static void injectPresenter(EnableTwoFactorAuthFragment instance,
      EnableTwoFactorAuthPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Sets only the span helper field; it does not depend on the presenter call or its order.
   */
  public static void injectTwitchUrlSpanHelper(EnableTwoFactorAuthFragment instance,
      ISpanHelper twitchUrlSpanHelper) {
    instance.twitchUrlSpanHelper = twitchUrlSpanHelper;
  }
}
