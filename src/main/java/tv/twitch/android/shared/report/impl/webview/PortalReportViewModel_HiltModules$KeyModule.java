package tv.twitch.android.shared.report.impl.webview;

/**
 * Always returns true, marking the view model key as present for the binding map.
 */
public final class PortalReportViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
