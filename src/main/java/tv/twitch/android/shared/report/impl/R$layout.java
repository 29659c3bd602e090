/*
 * Holds resource IDs for the portal report, report webview and RxMVP portal view layouts.
 */
package tv.twitch.android.shared.report.impl;

public final class R$layout {
    public static int portal_report = 2131624790;
    public static int report_webview = 2131624897;
    public static int rx_mvp_portal_view_report = 2131624903;
}
