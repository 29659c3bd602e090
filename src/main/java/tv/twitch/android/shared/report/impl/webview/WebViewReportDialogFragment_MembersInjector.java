/*
 * Static helpers that assign a WebViewReportPresenter and a ToastUtil directly into fields of a
 * WebViewReportDialogFragment. Each call overwrites the earlier value.
 */
package tv.twitch.android.shared.report.impl.webview;

import tv.twitch.android.util.ToastUtil;

public final class WebViewReportDialogFragment_MembersInjector {
  public static void injectPresenter(WebViewReportDialogFragment instance,
      WebViewReportPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectToastUtil(WebViewReportDialogFragment instance, ToastUtil toastUtil) {
    instance.toastUtil = toastUtil;
  }
}
