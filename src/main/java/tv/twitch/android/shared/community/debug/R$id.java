/*
 * Lists integer view IDs for the community debug menus: feature switches, reset actions and the
 * watch streaks debug controls. Code uses these IDs to find each control.
 */
package tv.twitch.android.shared.community.debug;

public final class R$id {
    /**
     * The fields are static but not final, so Java does not treat them as compile-time constants.
     * They are read at run time and cannot be used as switch case labels.
     */
    public static int chat_settings_entry_switch = 2131428403;
    public static int chat_spammer_switch = 2131428406;
    public static int copo_onboarding_reset = 2131428663;
    public static int debug_user_notice_switch = 2131428817;
    public static int dj_callout_switch = 2131428924;
    public static int fake_freeform_tags_switch = 2131429261;
    public static int guest_star_debug_enabled_switch = 2131429571;
    public static int highlight_switch = 2131429670;
    public static int multi_options_predictions_switch = 2131430271;
    public static int open_watch_streaks_debug_item = 2131430485;
    public static int predictions_switch = 2131430775;
    public static int private_callouts_switch = 2131431007;
    public static int reset_firefly_ftue = 2131431286;
    public static int reset_force_firefly = 2131431289;
    public static int reset_guest_star_beta_notice = 2131431292;
    public static int reset_onechat_ftue = 2131431295;
    public static int sprig_dev_environment_switch = 2131431702;
    /**
     * The watch_streaks_debug_query_response entries each hold their own distinct value, so every
     * query response control in the watch streaks debug menu is found by a separate ID.
     */
    public static int watch_streaks_debug_query_response_enabled = 2131432587;
    public static int watch_streaks_debug_query_response_share_status_input = 2131432589;
    public static int watch_streaks_debug_query_response_share_status_touch_target = 2131432591;
    public static int watch_streaks_debug_query_response_value = 2131432592;
    public static int watch_streaks_debug_query_response_was_reset = 2131432594;
    public static int watch_streaks_debug_reset_new_item_indicator = 2131432596;
    public static int watch_streaks_theater_debug_menu_enabled_toggle = 2131432604;
}
