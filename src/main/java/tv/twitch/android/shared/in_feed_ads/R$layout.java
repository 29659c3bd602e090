/*
 * Layout ids; the display and video ad bindings inflate the last two of these.
 */
package tv.twitch.android.shared.in_feed_ads;

public final class R$layout {
    public static int discovery_feed_ad_item_layout = 2131624280;
    public static int discovery_feed_display_ad_layout = 2131624283;
    public static int discovery_feed_video_ad_layout = 2131624299;
}
