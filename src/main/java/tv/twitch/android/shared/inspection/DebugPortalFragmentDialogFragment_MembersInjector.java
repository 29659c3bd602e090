/*
 * Sets the fragment's webViewUtil and intentHandler by direct field assignment, so those fields
 * must be visible within this package. The two methods are independent and can run in either
 * order.
 */
package tv.twitch.android.shared.inspection;

import tv.twitch.android.app.core.WebViewUtil;
import tv.twitch.android.shared.navigation.IntentHandler;

public final class DebugPortalFragmentDialogFragment_MembersInjector {
  public static void injectWebViewUtil(DebugPortalFragmentDialogFragment instance,
      WebViewUtil webViewUtil) {
    instance.webViewUtil = webViewUtil;
  }

  public static void injectIntentHandler(DebugPortalFragmentDialogFragment instance,
      IntentHandler intentHandler) {
    instance.intentHandler = intentHandler;
  }
}
