/*
 * Layout resource ids that the hero panel passes to LayoutInflater.
 */
package tv.twitch.android.shared.creator.home.feed.hero.panel;

public final class R$layout {
    public static int creator_home_feed_hero_panel_card_list_item = 2131624222;
    public static int creator_home_feed_hero_panel_layout = 2131624223;
}
