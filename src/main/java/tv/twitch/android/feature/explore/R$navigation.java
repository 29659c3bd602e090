/*
 * Holds the one explore navigation graph resource ID value as a static int.
 */
package tv.twitch.android.feature.explore;

public final class R$navigation {
    public static int viewer_explore_navigation = 2131886093;
}
