/*
 * Declares the one method that fills a PortalReportDialogFragment's dependencies.
 */
package tv.twitch.android.shared.report.impl.webview;

public interface PortalReportDialogFragment_GeneratedInjector {
  void injectPortalReportDialogFragment(PortalReportDialogFragment portalReportDialogFragment);
}
