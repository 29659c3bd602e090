/*
 * Holds the integer view ids of the creator debug screen, one per control.
 */
package tv.twitch.android.shared.creator.debug;

/**
 * The fields are static but not final, so callers read their values at run time instead of having
 * them fixed at compile time.
 */
public final class R$id {
    public static int broadcast_eligibility_picker = 2131428016;
    public static int change_last_used_network_ip = 2131428294;
    public static int clear_activity_feed_settings = 2131428456;
    public static int clear_amazon_login = 2131428457;
    public static int clear_ingest_results = 2131428461;
    public static int clear_stream_tips_seen = 2131428463;
    public static int close_debug_menu = 2131428495;
    public static int ingest_debug_toasts_switch = 2131429780;
    public static int launch_amazon_login = 2131429873;
    public static int reset_briefs_callout_preferences = 2131431279;
    public static int reset_creator_mode_summary_definitions_item = 2131431284;
    public static int reset_game_broadcast_banner = 2131431290;
    public static int reset_stream_controls_onboarding = 2131431296;
}
