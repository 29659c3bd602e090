/*
 * Holds the integer view identifiers that this package uses to find views: the chat, activity
 * feed, widget, quick action and stream stats containers, their headers, expand icons and click
 * interceptors, and the toolbar and menu entries. The fields are static but not final, so code can
 * reassign them while the app runs.
 */
package tv.twitch.android.feature.stream.manager;

public final class R$id {
    public static int activity_feed_click_interceptor = 2131427551;
    public static int activity_feed_container = 2131427552;
    public static int activity_feed_expand_icon = 2131427554;
    public static int activity_feed_header = 2131427555;
    public static int app_settings = 2131427714;
    public static int chat_click_interceptor = 2131428356;
    public static int chat_expand_icon = 2131428362;
    public static int chat_header = 2131428365;
    public static int chat_view_delegate = 2131428415;
    public static int creator_mode_toolbar = 2131428734;
    public static int manage_stream = 2131429982;
    public static int quick_actions_container = 2131431112;
    public static int stream_manager = 2131431831;
    public static int stream_stats_container = 2131431848;
    public static int widget_container = 2131432623;
}
