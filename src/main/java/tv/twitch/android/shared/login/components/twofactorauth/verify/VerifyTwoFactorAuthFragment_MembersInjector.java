/*
 * Static helpers that write injected dependencies straight into the fragment's fields, one field
 * per call, with no checks on the values.
 */
package tv.twitch.android.shared.login.components.twofactorauth.verify;

import tv.twitch.android.shared.ui.elements.span.ISpanHelper;

public final class VerifyTwoFactorAuthFragment_MembersInjector {
  public static void injectPresenter(VerifyTwoFactorAuthFragment instance,
      VerifyTwoFactorAuthPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Sets only the span helper field, independent of the presenter call.
   */
  public static void injectTwitchSpanHelper(VerifyTwoFactorAuthFragment instance,
      ISpanHelper twitchSpanHelper) {
    instance.twitchSpanHelper = twitchSpanHelper;
  }
}
