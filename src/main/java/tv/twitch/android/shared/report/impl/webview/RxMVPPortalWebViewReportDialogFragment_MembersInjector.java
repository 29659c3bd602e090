/*
 * Static helpers that set the ToastUtil, presenter and AvailabilityTracker fields of an
 * RxMVPPortalWebViewReportDialogFragment by direct assignment. Each one replaces whatever the
 * field held before. No helper checks for null, so a null argument is stored as-is.
 */
package tv.twitch.android.shared.report.impl.webview;

import tv.twitch.android.shared.analytics.availability.AvailabilityTracker;
import tv.twitch.android.util.ToastUtil;

public final class RxMVPPortalWebViewReportDialogFragment_MembersInjector {
  public static void injectToastUtil(RxMVPPortalWebViewReportDialogFragment instance,
      ToastUtil toastUtil) {
    instance.toastUtil = toastUtil;
  }

  public static void injectPresenter(RxMVPPortalWebViewReportDialogFragment instance,
      RxMVPPortalWebViewReportPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAvailabilityTracker(RxMVPPortalWebViewReportDialogFragment instance,
      AvailabilityTracker availabilityTracker) {
    instance.availabilityTracker = availabilityTracker;
  }
}
