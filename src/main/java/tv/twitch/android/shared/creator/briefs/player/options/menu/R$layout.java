/*
 * Integer layout IDs for the viewer and creator player options menus.
 */
package tv.twitch.android.shared.creator.briefs.player.options.menu;

public final class R$layout {
    public static int creator_briefs_viewer_player_options_menu = 2131624202;
    public static int creator_stories_player_options_menu = 2131624244;
}
