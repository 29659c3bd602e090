/*
 * Holds the integer layout ID named activity_feed_settings for this package.
 */
package tv.twitch.android.shared.activity.feed.settings;

public final class R$layout {
    public static int activity_feed_settings = 2131623976;
}
