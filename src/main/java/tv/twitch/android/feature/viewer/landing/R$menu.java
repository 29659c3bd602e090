/*
 * Int ids for the menu resources this feature's code refers to by name.
 */
package tv.twitch.android.feature.viewer.landing;

public final class R$menu {
    public static int creator_bottom_navigation_items = 2131755014;
    public static int viewer_bottom_navigation_items = 2131755033;
    public static int viewer_profile_menu = 2131755035;
}
