/*
 * Int id for one dimension resource, looked up by field name.
 */
package tv.twitch.android.feature.viewer.landing;

public final class R$dimen {
    public static int bottom_navigation_profile_size = 2131165347;
}
