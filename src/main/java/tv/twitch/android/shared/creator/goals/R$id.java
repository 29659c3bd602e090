/*
 * Holds the integer view ids used by the creator goals banner, the goals info dialog and the
 * start, achieved and details buttons for new and total sub goals.
 */
package tv.twitch.android.shared.creator.goals;

/**
 * The fields are static and not final, so their values are read at run time rather than fixed into
 * callers at compile time.
 */
public final class R$id {
    public static int achieved_new_subs_goal_banner_button = 2131427501;
    public static int achieved_total_subs_goal_banner_button = 2131427502;
    public static int creator_goal_banner_details = 2131428713;
    public static int creator_goal_banner_image = 2131428714;
    public static int creator_goal_banner_text = 2131428715;
    public static int creator_goal_banner_title = 2131428716;
    public static int creator_goal_description = 2131428718;
    public static int creator_goal_subscribe_button_container = 2131428719;
    public static int creator_goal_title = 2131428720;
    public static int creator_goals_info_dialog_image = 2131428723;
    public static int show_new_subs_goal_details_dialog_button = 2131431586;
    public static int show_total_subs_goal_details_dialog_button = 2131431589;
    public static int start_new_subs_goal_banner_button = 2131431727;
    public static int start_total_subs_goal_banner_button = 2131431733;
}
