/*
 * Int ids for the navigation graphs this feature's code refers to by name.
 */
package tv.twitch.android.feature.viewer.landing;

public final class R$navigation {
    public static int bottom_navigation_fragment = 2131886080;
    public static int viewer_activity_navigation = 2131886092;
    public static int viewer_profile_navigation = 2131886094;
}
