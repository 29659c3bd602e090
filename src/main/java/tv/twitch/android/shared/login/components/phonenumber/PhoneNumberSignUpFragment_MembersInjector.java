/*
 * Static helpers that write the presenter, span helper and email router into the fragment's
 * fields, one field per call, with no checks on the values.
 */
package tv.twitch.android.shared.login.components.phonenumber;

import tv.twitch.android.routing.routers.EmailRouter;
import tv.twitch.android.shared.ui.elements.span.ISpanHelper;

public final class PhoneNumberSignUpFragment_MembersInjector {
  public static void injectPresenter(PhoneNumberSignUpFragment instance,
      PhoneNumberSignUpPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTwitchUrlSpanHelper(PhoneNumberSignUpFragment instance,
      ISpanHelper twitchUrlSpanHelper) {
    instance.twitchUrlSpanHelper = twitchUrlSpanHelper;
  }

  /**
   * Sets only the router field; the three setters are independent, and a null argument is stored
   * as is.
   */
  public static void injectEmailRouter(PhoneNumberSignUpFragment instance,
      EmailRouter emailRouter) {
    instance.emailRouter = emailRouter;
  }
}
