package tv.twitch.android.shared.creator.home.feed.shortcuts.panel;

/**
 * Layout resource ids for the shortcuts panel and its card list items.
 */
public final class R$layout {
    public static int creator_home_feed_shortcuts_panel_card_list_item = 2131624224;
    public static int creator_home_feed_shortcuts_panel_layout = 2131624225;
}
