/*
 * Integer resource id of the discovery feed navigation graph.
 */
package tv.twitch.android.feature.discovery.feed;

public final class R$navigation {
    public static int discovery_feed_navigation = 2131886086;
}
