/*
 * Integer resource IDs for the broadcast module's layouts, with one non-final static field per
 * layout file. Code passes these to inflation or content-view calls to build its screens.
 */
package tv.twitch.android.broadcast;

public final class R$layout {
    /**
     * Fields prefixed activity_ name activity layouts.
     */
    public static int activity_broadcast = 2131623971;
    public static int activity_stream_controls_settings = 2131623979;
    /**
     * Fields prefixed broadcast_ name the overlay, preview, selection, uptime and debug-stats
     * views. Landscape and portrait overlays have separate entries.
     */
    public static int broadcast_debug_stats = 2131624044;
    public static int broadcast_overlay_chat_wrapper = 2131624051;
    public static int broadcast_overlay_collapsible_feed_view = 2131624052;
    public static int broadcast_overlay_expanded_land = 2131624054;
    public static int broadcast_overlay_expanded_portrait = 2131624055;
    public static int broadcast_overlay_land = 2131624056;
    public static int broadcast_overlay_portrait = 2131624057;
    public static int broadcast_overlay_scene_controls = 2131624060;
    public static int broadcast_overlay_section_group = 2131624061;
    public static int broadcast_preview_view = 2131624063;
    public static int broadcast_selection_view = 2131624064;
    public static int broadcast_uptime_view = 2131624065;
    public static int chatting_overlay_view = 2131624125;
    /**
     * Fields prefixed fragment_ name fragment layouts for broadcast info, category, stream tips,
     * quality config and settings screens.
     */
    public static int fragment_game_broadcast_category = 2131624411;
    public static int fragment_game_broadcast_info = 2131624412;
    public static int fragment_game_broadcast_stream_tips = 2131624413;
    public static int fragment_message_bubbles_settings = 2131624417;
    public static int fragment_pre_broadcaster = 2131624418;
    public static int fragment_quality_config = 2131624419;
    public static int fragment_simple_quality_config = 2131624422;
    public static int fragment_stream_controls_main_settings = 2131624424;
    /**
     * Fields prefixed game_broadcast_ name list items and requirement or eligibility fragments.
     */
    public static int game_broadcast_category_item = 2131624431;
    public static int game_broadcast_permissions = 2131624432;
    public static int game_broadcast_phone_verification_required_fragment = 2131624433;
    public static int game_broadcast_stream_ineligibility_fragment = 2131624434;
    public static int game_broadcast_stream_tip_item = 2131624435;
    public static int game_broadcast_two_factor_auth_required_fragment = 2131624436;
    public static int game_broadcast_updating_requirements_fragment = 2131624437;
    /**
     * The remaining fields name standalone views such as the ingest test progress, message
     * bubbles, the dismiss overlay and option rows.
     */
    public static int ingest_test_progress_view = 2131624544;
    public static int message_bubbles_list = 2131624627;
    public static int overlay_dismiss_layout = 2131624732;
    public static int view_alert_message_bubble = 2131625188;
    public static int view_network_test_option = 2131625193;
    public static int view_simple_quality_config_option = 2131625195;
}
