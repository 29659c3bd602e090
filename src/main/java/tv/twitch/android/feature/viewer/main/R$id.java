/*
 * Holds integer identifiers for the viewer main feature, one public static field per name, so that
 * code can refer to an element by a readable symbol instead of a raw number. Nothing here computes
 * or checks the values. Callers read the fields directly. The fields are not final, so they are
 * not compile-time constants and are read at run time rather than copied into callers.
 */
package tv.twitch.android.feature.viewer.main;

/**
 * The class is final and has only static members, so it acts purely as a namespace and is never
 * subclassed or instantiated.
 */
public final class R$id {
    /**
     * The fields are listed in alphabetical order of name, and their hex values rise in that same
     * order. For example, accent_color_playground_dialog is below action_broadcast by both name
     * and value. A new entry should keep both orders and use a value that no other field here
     * uses.
     */
    public static int accent_color_playground_dialog = 0x7f0b0082;
    public static int action_broadcast = 0x7f0b00be;
    public static int action_search = 0x7f0b00d3;
    public static int action_social = 0x7f0b00d4;
    public static int action_turbo = 0x7f0b00d9;
    public static int ad_debug_settings = 0x7f0b00f6;
    public static int always_show_channel_trailer = 0x7f0b0151;
    public static int always_track_nielsen = 0x7f0b0152;
    public static int anr_the_app_for_11_seconds = 0x7f0b0175;
    public static int app_settings = 0x7f0b0182;
    public static int banner_holder = 0x7f0b021e;
    public static int bottom_navigation = 0x7f0b0280;
    public static int cast_mini_controller = 0x7f0b0354;
    public static int cast_mini_controller_container = 0x7f0b0355;
    public static int chat_filter_new_user = 0x7f0b040b;
    public static int chat_user_notice = 0x7f0b043d;
    /**
     * clear_custom_spade_domain and the custom_* entries below share a theme but are separate ids,
     * so looking one up gives only that single element.
     */
    public static int clear_custom_spade_domain = 0x7f0b046b;
    public static int click_action_text = 0x7f0b0471;
    public static int close_button = 0x7f0b048e;
    public static int commerce_settings = 0x7f0b04ae;
    public static int community_settings = 0x7f0b04c0;
    public static int copy_device_id = 0x7f0b053a;
    public static int core_ui_catalog = 0x7f0b053f;
    public static int crash_the_app = 0x7f0b054e;
    public static int creator_settings = 0x7f0b0583;
    public static int custom_api_domain = 0x7f0b059d;
    public static int custom_chromecast_receiver_id = 0x7f0b05a1;
    public static int custom_gql_domain = 0x7f0b05a3;
    public static int custom_pubsub_endpoint = 0x7f0b05ad;
    public static int custom_pubsub_endpoint_label = 0x7f0b05ae;
    public static int custom_usher_domain = 0x7f0b05af;
    public static int dark_theme_toggle = 0x7f0b05b3;
    /**
     * The debug_* values have gaps: debug_network_dialog is 0x7f0b05c6 and debug_portals_dialog is
     * 0x7f0b05c8, skipping 0x7f0b05c7. Code must never step from one id to the next by adding one.
     */
    public static int debug_drops_inventory = 0x7f0b05c1;
    public static int debug_experiment_dialog = 0x7f0b05c2;
    public static int debug_gql_dialog = 0x7f0b05c3;
    public static int debug_launch_theater = 0x7f0b05c4;
    public static int debug_mvp_lifecycle = 0x7f0b05c5;
    public static int debug_network_dialog = 0x7f0b05c6;
    public static int debug_portals_dialog = 0x7f0b05c8;
    public static int debug_savant_settings_dialog = 0x7f0b05cb;
    public static int debug_settings_menu_item = 0x7f0b05cc;
    public static int debug_show_cookies = 0x7f0b05cd;
    public static int debug_spade_dialog = 0x7f0b05ce;
    public static int default_banner_stub = 0x7f0b05dc;
    public static int device_id_override = 0x7f0b0602;
    public static int dismiss_button = 0x7f0b062f;
    public static int dump_groups_to_logcat = 0x7f0b0675;
    public static int dump_java_heap = 0x7f0b0676;
    public static int edit_profile_button = 0x7f0b068d;
    public static int enable_analytics_debug_toaster = 0x7f0b0706;
    public static int enable_qa_crash_activity_switch = 0x7f0b0709;
    public static int explanation_text = 0x7f0b076c;
    public static int extra_view_container = 0x7f0b078a;
    public static int forced_update_debug = 0x7f0b0813;
    public static int fragment_container = 0x7f0b0824;
    public static int fullscreen_banner_stub = 0x7f0b0831;
    public static int fullscreen_layout = 0x7f0b0834;
    public static int hate_button = 0x7f0b08f3;
    public static int invalidate_country_code_cache = 0x7f0b09b1;
    public static int latency_injection_settings = 0x7f0b09f0;
    public static int launch_onboarding = 0x7f0b09f2;
    public static int left_button = 0x7f0b0a0a;
    public static int left_icon_image = 0x7f0b0a0e;
    public static int like_button = 0x7f0b0a1e;
    public static int main_content_coordinator_layout = 0x7f0b0a5a;
    public static int main_wrapper = 0x7f0b0a5b;
    public static int manage_stream = 0x7f0b0a5e;
    public static int media_route_menu_item = 0x7f0b0a9a;
    public static int menu_info_drops = 0x7f0b0aa3;
    public static int more_options_profile = 0x7f0b0b24;
    /**
     * These nine mvp_lifecycle_* ids do run without gaps, from 0x7f0b0b8c through 0x7f0b0b94, but
     * that is not guaranteed, so each should still be referenced by its own name.
     */
    public static int mvp_lifecycle_event = 0x7f0b0b8c;
    public static int mvp_lifecycle_tag = 0x7f0b0b8d;
    public static int mvp_lifecycle_test_input_inclusive = 0x7f0b0b8e;
    public static int mvp_lifecycle_test_input_tag = 0x7f0b0b8f;
    public static int mvp_lifecycle_test_pop_fragment = 0x7f0b0b90;
    public static int mvp_lifecycle_test_push_fragment = 0x7f0b0b91;
    public static int mvp_lifecycle_test_push_or_recreate_fragment = 0x7f0b0b92;
    public static int mvp_lifecycle_test_recycler_view = 0x7f0b0b93;
    public static int mvp_lifecycle_test_tag = 0x7f0b0b94;
    public static int notification_control = 0x7f0b0bf1;
    public static int notification_debug_menu = 0x7f0b0bf3;
    public static int notification_menu_item = 0x7f0b0bf9;
    public static int player_debug_menu = 0x7f0b0d2b;
    public static int policy_reset_debug_menu = 0x7f0b0d42;
    public static int policy_show_debug_for_test = 0x7f0b0d43;
    public static int preloading_web_view_frame_layout = 0x7f0b0d80;
    public static int rating_banner_container = 0x7f0b0ef0;
    public static int report_non_fatal = 0x7f0b0f58;
    /**
     * The reset_* ids are also spaced unevenly; for example, reset_chat_rules_state is 0x7f0b0f72
     * and reset_extensions_onboarding_state is 0x7f0b0f75.
     */
    public static int reset_age_gating_attempts = 0x7f0b0f6c;
    public static int reset_all_channel_sub_education_state = 0x7f0b0f6d;
    public static int reset_bits_onboarding_state = 0x7f0b0f6e;
    public static int reset_chat_filters_defaults = 0x7f0b0f71;
    public static int reset_chat_rules_state = 0x7f0b0f72;
    public static int reset_extensions_onboarding_state = 0x7f0b0f75;
    public static int reset_first_time_language_tag = 0x7f0b0f77;
    public static int reset_following_onboarding_state = 0x7f0b0f78;
    public static int reset_gift_subs_ftue = 0x7f0b0f7b;
    public static int reset_has_seen_price_increase_notice = 0x7f0b0f7d;
    public static int reset_new_cheer_icon_callout = 0x7f0b0f7e;
    public static int reset_sub_error_education_state = 0x7f0b0f81;
    public static int reset_subs_ftue = 0x7f0b0f82;
    public static int right_button = 0x7f0b0faa;
    public static int savant_environment = 0x7f0b0fd2;
    public static int save = 0x7f0b0fdb;
    public static int send_activity_log = 0x7f0b1064;
    public static int show_email_upsell = 0x7f0b109f;
    public static int show_rating_banner = 0x7f0b10a4;
    public static int show_video_debug_panel = 0x7f0b10a6;
    public static int show_visage_toast = 0x7f0b10a7;
    public static int snackbar_view_container = 0x7f0b10cf;
    public static int toast_spade_success_and_failure_counts = 0x7f0b12de;
    public static int twitch_guard_override = 0x7f0b1354;
    /**
     * Because every field is static and non-final, a run-time write to any of them would change
     * the value that all later readers in the process see.
     */
    public static int viewer_growth_settings = 0x7f0b143a;
}
