/*
 * Holds the integer view ids used by the creator home screens, including its feed panels,
 * containers, toolbar and menu items.
 */
package tv.twitch.android.shared.creator.home;

/**
 * The fields are static but not final, so their values are read at run time instead of being fixed
 * at compile time.
 */
public final class R$id {
    public static int action_social = 2131427540;
    public static int activity_feed_events_container = 2131427553;
    public static int container = 2131428586;
    public static int creator_bottom_nav_home = 2131428703;
    public static int creator_callouts_container = 2131428707;
    public static int creator_home_feed_actions_panel = 2131428727;
    public static int creator_home_feed_hero_panel = 2131428728;
    public static int creator_home_feed_shortcuts_panel = 2131428729;
    public static int creator_home_feed_tips_panel = 2131428730;
    public static int creator_mode_toolbar = 2131428734;
    public static int notification_menu_item = 2131430393;
    public static int progress_bar = 2131431055;
    public static int see_all_activity_button = 2131431487;
    public static int stream_manager_description = 2131431832;
    public static int stream_preview_container = 2131431840;
    public static int stream_stats_container = 2131431848;
}
