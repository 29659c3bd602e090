/*
 * Integer view ids for the creator content screens: clip list and sublist containers, bottom nav
 * content, toolbar, player and playback controls, sort menu item, and the thumbnail, title and
 * date views. Code that finds views or fragments in those layouts looks them up by these values.
 * Some names are generic, such as container, icon and title, so the id alone does not say which
 * layout a view belongs to.
 */
package tv.twitch.android.feature.creator.content;

public final class R$id
{
    public static int all_clips_button = 2131427654;
    public static int all_stories_button = 2131427656;
    public static int briefs_shelf_container = 2131428007;
    public static int clips_list_container = 2131428490;
    public static int clips_sublist_container = 2131428492;
    public static int container = 2131428586;
    public static int creator_bottom_nav_content = 2131428701;
    public static int creator_clips_fragment = 2131428708;
    public static int creator_clips_manager_fragment = 2131428710;
    public static int creator_mode_toolbar = 2131428734;
    public static int date = 2131428788;
    public static int fragment_container = 2131429412;
    public static int icon = 2131429711;
    public static int play_pause_button = 2131430686;
    public static int playback_controls_container = 2131430690;
    public static int player_container = 2131430698;
    public static int sort_menu_item = 2131431652;
    public static int thumbnail = 2131432123;
    public static int title = 2131432140;
    public static int toolbar = 2131432173;
}
