/*
 * Integer resource ids of discovery feed layouts. They cover the home view, feed layout and pager,
 * stories shelf, overflow menu, overlay follow and signal buttons, following drawer tooltip and
 * end of content view.
 */
package tv.twitch.android.feature.discovery.feed;

public final class R$layout {
    public static int discovery_feed_end_of_content = 2131624284;
    public static int discovery_feed_following_drawer_tooltip = 2131624287;
    public static int discovery_feed_home_view = 2131624288;
    public static int discovery_feed_layout = 2131624290;
    public static int discovery_feed_overflow_menu = 2131624291;
    public static int discovery_feed_overlay_follow_button = 2131624293;
    public static int discovery_feed_overlay_signal_buttons = 2131624295;
    public static int discovery_feed_pager = 2131624296;
    public static int discovery_feed_stories_shelf = 2131624298;
}
