/*
 * Holds Android layout resource ids for the portal fragment and its plugin container.
 */
package tv.twitch.android.shared.portal;

public final class R$layout {
	public static int portal_fragment = 2131624788;
	public static int portal_plugin_container = 2131624789;
}
