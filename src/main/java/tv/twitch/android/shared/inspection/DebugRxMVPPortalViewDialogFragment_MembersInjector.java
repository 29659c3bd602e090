/*
 * Fills four injected fields of the portal-view dialog fragment by direct assignment, one static
 * method per field, so those fields must be reachable from this package. No method checks for null
 * or for an earlier value; a later call simply overwrites the field.
 */
package tv.twitch.android.shared.inspection;

import tv.twitch.android.app.core.WebViewUtil;
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker;
import tv.twitch.android.util.ToastUtil;

public final class DebugRxMVPPortalViewDialogFragment_MembersInjector {
  public static void injectPresenter(DebugRxMVPPortalViewDialogFragment instance,
      DebugRxMVPPortalViewDialogPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectWebViewUtil(DebugRxMVPPortalViewDialogFragment instance,
      WebViewUtil webViewUtil) {
    instance.webViewUtil = webViewUtil;
  }

  public static void injectAvailabilityTracker(DebugRxMVPPortalViewDialogFragment instance,
      AvailabilityTracker availabilityTracker) {
    instance.availabilityTracker = availabilityTracker;
  }

  public static void injectToastUtil(DebugRxMVPPortalViewDialogFragment instance,
      ToastUtil toastUtil) {
    instance.toastUtil = toastUtil;
  }
}
