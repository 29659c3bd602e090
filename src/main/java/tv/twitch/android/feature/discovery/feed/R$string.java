/*
 * Integer resource ids of discovery feed strings about adding feed items, auto scrolling forward,
 * location changes, page scrolling and selection, and removing an ad item.
 */
package tv.twitch.android.feature.discovery.feed;

public final class R$string {
    public static int feed_add_feed_items = 2132084479;
    public static int feed_auto_scroll_forward = 2132084480;
    public static int feed_location_changed = 2132084484;
    public static int feed_page_scrolled = 2132084486;
    public static int feed_page_scrolled_up_on_first_item = 2132084487;
    public static int feed_page_selected = 2132084488;
    public static int feed_remove_ad_item = 2132084489;
}
