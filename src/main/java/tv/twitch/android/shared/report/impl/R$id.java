/*
 * Holds resource IDs for the report portal and webview views, including a dark-mode toggle image.
 */
package tv.twitch.android.shared.report.impl;

public final class R$id {
    public static int portal_view = 2131430737;
    public static int report_portal_container = 2131431260;
    public static int toggle_dark_mode_image_view = 2131432164;
    public static int toolbar = 2131432173;
}
