/*
 * Integer view ids for the shoutouts layouts, which the binding classes read through R.id to find
 * each required child view.
 */
package tv.twitch.android.shared.shoutouts;

public final class R$id {
    public static int bottom_actions_container = 2131427953;
    public static int categories_container = 2131428237;
    public static int category_list = 2131428245;
    /**
     * Same value as dismiss_button in the stories picker's R$id, so either constant finds the same
     * view.
     */
    public static int dismiss_button = 2131428911;
    public static int empty_space = 2131429124;
    public static int follow_button = 2131429346;
    public static int game_icon = 2131429456;
    public static int game_name = 2131429459;
    public static int loading_indicator = 2131429947;
    public static int recent_categories_title = 2131431174;
    public static int recent_category_text = 2131431175;
    public static int schedule_box = 2131431398;
    public static int scroll_child_container = 2131431427;
    public static int scroll_container = 2131431428;
    public static int shoutout_sub_title_text = 2131431573;
    public static int timer_indicator = 2131432137;
}
