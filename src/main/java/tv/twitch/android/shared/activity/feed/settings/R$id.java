/*
 * Holds the integer view ID of the activity feed settings recycler.
 */
package tv.twitch.android.shared.activity.feed.settings;

public final class R$id {
    public static int activity_feed_settings_recycler = 2131427559;
}
