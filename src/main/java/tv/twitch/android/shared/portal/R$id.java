/*
 * Holds Android view ids for the portal's progress bars and its container.
 */
package tv.twitch.android.shared.portal;

public final class R$id {
	public static int portal_center_progress_bar = 2131430731;
	public static int portal_container = 2131430732;
	public static int portal_horizontal_progress_bar = 2131430736;
}
