/*
 * Resource ids for stream manager settings views, held in static fields that are not final.
 */
package tv.twitch.android.feature.stream.manager.settings;

public final class R$id {
    public static int activity_feed_header = 2131427555;
    public static int activity_feed_settings_list = 2131427558;
    public static int see_stream_stats = 2131431490;
    public static int see_stream_stats_toggle = 2131431491;
}
