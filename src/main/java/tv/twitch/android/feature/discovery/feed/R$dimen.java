/*
 * Integer resource ids of the feed's app bar margin with stories and the stories facepile border
 * dimensions.
 */
package tv.twitch.android.feature.discovery.feed;

public final class R$dimen {
    public static int discovery_feed_appbar_margin_with_stories = 2131165615;
    public static int discovery_feed_stories_facepile_border = 2131165622;
}
