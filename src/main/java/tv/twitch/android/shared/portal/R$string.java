/*
 * Holds Android string resource ids used by the portal screens. They cover fatal-error reports
 * from the fragment and from the view, a missing stack name, a missing URL, an unexpected web view
 * event after failure, and bridge and interactive plugin entries.
 */
package tv.twitch.android.shared.portal;

public final class R$string {
	public static int missing_portal_stack_name = 2132085330;
	public static int portal_fragment_report_fatal_error = 2132085895;
	public static int portal_fragment_url_missing = 2132085896;
	public static int rx_mvp_portal_view_report_fatal_error = 2132086423;
	public static int tachyon_on_twilight_interactive = 2132087047;
	public static int twitch_bridge_web_view_client_plugin_twitch_bridge_fragment = 2132087287;
	public static int unexpected_portal_web_view_event_when_failed = 2132087350;
}
