/*
 * Maps community points layout names to the layout IDs used to inflate screens and list items.
 * These cover bottom sheets, earning dialogs, emote grids, goals, rewards, two-option and
 * multi-option prediction views, and debug menus.
 */
package tv.twitch.android.shared.community.points;

public final class R$layout {
    /**
     * Each field is a mutable static int. Reading it gives the ID handed to a layout inflater, and
     * reassigning it would change the value every later reader sees.
     */
    public static int community_points_bottom_sheet = 2131624159;
    public static int community_points_container = 2131624161;
    public static int community_points_earning_action = 2131624162;
    public static int community_points_earning_dialog = 2131624163;
    public static int community_points_earning_item = 2131624164;
    public static int community_points_emotes_grid = 2131624165;
    public static int community_points_error_screen = 2131624166;
    public static int community_points_onboarding_screen = 2131624167;
    public static int emote_item = 2131624341;
    public static int goal_contribution_layout = 2131624443;
    public static int goal_ended_layout = 2131624446;
    public static int goal_item = 2131624447;
    public static int modification_item = 2131624635;
    public static int multi_option_prediction_layout = 2131624684;
    public static int multi_option_predictions_debug_menu = 2131624685;
    public static int multi_option_recycler_item = 2131624686;
    public static int prediction_banner_layout = 2131624794;
    public static int prediction_bottom_sheet_menu = 2131624795;
    public static int prediction_celebration_layout = 2131624796;
    /**
     * The collapsed and expanded prediction event detail layouts have separate IDs, so each state
     * is inflated from its own layout.
     */
    public static int prediction_event_details_collapsed = 2131624797;
    public static int prediction_event_details_expanded = 2131624798;
    public static int prediction_event_item = 2131624799;
    public static int prediction_option_detail_item = 2131624800;
    public static int prediction_option_detail_pager = 2131624801;
    public static int predictions_debug_menu = 2131624802;
    public static int reward_item = 2131624900;
    public static int reward_layout_container = 2131624901;
    public static int two_option_prediction_layout = 2131625148;
    public static int viewer_milestone_footer = 2131625215;
}
