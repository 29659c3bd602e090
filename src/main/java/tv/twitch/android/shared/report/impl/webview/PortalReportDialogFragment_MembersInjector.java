/*
 * Static helpers that write a ToastUtil and a UserReportModel straight into fields of a
 * PortalReportDialogFragment. Those fields must therefore be reachable from this package, and each
 * call simply overwrites the field.
 */
package tv.twitch.android.shared.report.impl.webview;

import tv.twitch.android.shared.report.pub.UserReportModel;
import tv.twitch.android.util.ToastUtil;

public final class PortalReportDialogFragment_MembersInjector {
  public static void injectToastUtil(PortalReportDialogFragment instance, ToastUtil toastUtil) {
    instance.toastUtil = toastUtil;
  }

  public static void injectUserReportModel(PortalReportDialogFragment instance,
      UserReportModel userReportModel) {
    instance.userReportModel = userReportModel;
  }
}
