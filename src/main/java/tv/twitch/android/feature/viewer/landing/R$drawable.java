/*
 * Int ids for drawable resources; code refers to them by field name, so renaming a field breaks
 * every reference to it.
 */
package tv.twitch.android.feature.viewer.landing;

public final class R$drawable {
    public static int bottom_nav_activity_icon_selector = 2131230986;
    public static int bottom_nav_home_icon_selector = 2131230988;
    public static int bottom_nav_profile_icon_active_halo = 2131230989;
    public static int bottom_nav_profile_icon_placeholder = 2131230990;
}
