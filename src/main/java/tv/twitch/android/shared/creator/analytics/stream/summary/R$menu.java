/*
 * Holds the single integer identifier for this package's menu resource.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary;

public final class R$menu {
    public static int creator_analytics_stream_settings_menu = 2131755013;
}
