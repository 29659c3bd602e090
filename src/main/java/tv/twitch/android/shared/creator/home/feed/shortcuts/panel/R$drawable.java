/*
 * Resource ids of the background drawables for the shortcuts panel's edit-stream-info and
 * post-stream-schedule cards.
 */
package tv.twitch.android.shared.creator.home.feed.shortcuts.panel;

public final class R$drawable {
    public static int creator_home_feed_shortcuts_panel_edit_stream_info_card_background = 2131231191;
    public static int creator_home_feed_shortcuts_panel_post_stream_schedule_card_background = 2131231192;
}
