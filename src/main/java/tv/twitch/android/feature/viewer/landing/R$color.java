/*
 * Int ids for colour resources, read by field name so code never needs raw numbers.
 */
package tv.twitch.android.feature.viewer.landing;

public final class R$color {
    public static int bottom_nav_color_selector = 2131099801;
    public static int bottom_nav_create_button_live_selector = 2131099802;
    public static int following_drawer_scrim = 2131100052;
}
