/*
 * Puts a span helper and a presenter into an AccountReactivationFragment by plain field
 * assignment, one static method per dependency, with no null checks and no order between the two
 * calls.
 */
package tv.twitch.android.login.reactivation;

import tv.twitch.android.shared.ui.elements.span.ISpanHelper;

public final class AccountReactivationFragment_MembersInjector {
  public static void injectSpanHelper(AccountReactivationFragment instance,
      ISpanHelper spanHelper) {
    instance.spanHelper = spanHelper;
  }

  public static void injectPresenter(AccountReactivationFragment instance,
      AccountReactivationPresenter presenter) {
    instance.presenter = presenter;
  }
}
