/*
 * Holds integer view IDs for the guest star screens. The fields are static but not final, so they
 * are not compile-time constants and cannot be used as switch case labels.
 */
package tv.twitch.android.feature.gueststar;

public final class R$id {
    /**
     * Entries run in alphabetical name order, so a new ID belongs at its sorted position.
     */
    public static int actionBar = 2131427505;
    public static int action_social = 2131427540;
    /**
     * ID for adding a fake guest; its removal counterpart is remove_fake_guest_button further
     * down.
     */
    public static int add_fake_guest_button = 2131427605;
    public static int audio_level_indicator = 2131427740;
    public static int backstage_pill = 2131427847;
    /**
     * Three IDs for the beta notice: its title, its description and its button.
     */
    public static int beta_notice_button = 2131427892;
    public static int beta_notice_description = 2131427893;
    public static int beta_notice_title = 2131427894;
    /**
     * Bottom margin gradient and bottom spacer IDs; their top counterparts sit near the end of the
     * list.
     */
    public static int bottom_margin_gradient = 2131427965;
    public static int bottom_sheet_behavior_coordinator_layout = 2131427982;
    public static int bottom_spacer_for_gradient = 2131427992;
    /**
     * Call controls container and camera enabled button IDs; the microphone, swap camera and end
     * call button IDs sit at their own sorted positions.
     */
    public static int call_controls_container = 2131428123;
    public static int camera_enabled_button = 2131428129;
    /**
     * Four camera preview container IDs: the container itself, its contents, a scroll view and a
     * static variant.
     */
    public static int camera_preview_container = 2131428131;
    public static int camera_preview_container_contents = 2131428132;
    public static int camera_preview_container_scrollview = 2131428133;
    public static int camera_preview_container_static = 2131428134;
    public static int continue_button = 2131428620;
    public static int end_call_button = 2131429156;
    public static int exit_guest_star_button = 2131429197;
    /**
     * Floating playback content player and host preview container IDs, prefixed gs rather than
     * guest_star.
     */
    public static int gs_floating_playback_content_player = 2131429546;
    public static int gs_host_preview_container = 2131429548;
    public static int guest_call_screen_main = 2131429549;
    public static int guest_camera_preview_container = 2131429550;
    /**
     * Onboarding acknowledgement IDs: body, comm_guidelines, confirmation, the layout and its
     * scroll view.
     */
    public static int guest_star_ack_onboarding_body = 2131429552;
    public static int guest_star_ack_onboarding_comm_guidelines = 2131429553;
    public static int guest_star_ack_onboarding_confirmation = 2131429554;
    public static int guest_star_ack_onboarding_layout = 2131429556;
    public static int guest_star_ack_scroll_view = 2131429558;
    public static int guest_star_beta_pill = 2131429560;
    public static int guest_star_broadcast_container = 2131429561;
    public static int guest_star_call_debug_options = 2131429562;
    /**
     * Callout IDs: the callout itself, a channel indicator, description, dismiss icon and title; a
     * separate live callout follows.
     */
    public static int guest_star_callout = 2131429565;
    public static int guest_star_callout_channel_indicator = 2131429566;
    public static int guest_star_callout_description = 2131429567;
    public static int guest_star_callout_dismiss_icon = 2131429568;
    public static int guest_star_callout_title = 2131429570;
    public static int guest_star_end_call_channel_navigate = 2131429577;
    public static int guest_star_end_call_layout = 2131429579;
    public static int guest_star_host_avatar = 2131429586;
    public static int guest_star_live_callout = 2131429587;
    public static int guest_star_loading_indicator = 2131429589;
    /**
     * Not-invited screen IDs: body, center guide, channel navigate action, hero image, layout
     * container and title.
     */
    public static int guest_star_not_invited_body = 2131429592;
    public static int guest_star_not_invited_center_guide = 2131429593;
    public static int guest_star_not_invited_channel_navigate = 2131429594;
    public static int guest_star_not_invited_hero_img = 2131429595;
    public static int guest_star_not_invited_layout_container = 2131429597;
    public static int guest_star_not_invited_title = 2131429598;
    public static int guest_star_user_removed_title = 2131429602;
    /**
     * Five guest view IDs numbered 1 to 5, alongside host_view and user_view elsewhere in the
     * list.
     */
    public static int guest_view_1 = 2131429604;
    public static int guest_view_2 = 2131429605;
    public static int guest_view_3 = 2131429606;
    public static int guest_view_4 = 2131429607;
    public static int guest_view_5 = 2131429608;
    public static int guideline_50 = 2131429614;
    public static int hair_check_overlay_outline = 2131429615;
    public static int hair_check_title = 2131429616;
    /**
     * Host screenshare container and its content, followed by the host view.
     */
    public static int host_screenshare_container = 2131429688;
    public static int host_screenshare_container_content = 2131429689;
    public static int host_view = 2131429690;
    /**
     * Join backstage IDs: the container, a loading indicator, loading text and the loading UI
     * group.
     */
    public static int join_backstage_container = 2131429824;
    public static int join_backstage_loading_indicator = 2131429825;
    public static int join_backstage_loading_text = 2131429826;
    public static int join_backstage_loading_ui = 2131429827;
    public static int microphone_enabled_button = 2131430113;
    public static int overflow_menu_button = 2131430540;
    public static int overlay_views = 2131430551;
    /**
     * Participant overlay IDs: display name, the overlay with its live indicator, loading spinner
     * and refresh button, a preview container and an unsubscribe button.
     */
    public static int participant_display_name = 2131430583;
    public static int participant_overlay = 2131430584;
    public static int participant_overlay_live_indicator = 2131430585;
    public static int participant_overlay_loading_spinner = 2131430586;
    public static int participant_overlay_refresh_button = 2131430587;
    public static int participant_preview_container = 2131430588;
    public static int participant_unsubscribe_button = 2131430589;
    public static int permissions_denied_icon = 2131430652;
    public static int preview_controls_container = 2131430790;
    /**
     * Reconnecting screen and recording notice IDs; the recording notice has a title, description
     * and button, like the beta notice.
     */
    public static int reconnecting_screen = 2131431193;
    public static int recording_notice_button = 2131431195;
    public static int recording_notice_description = 2131431196;
    public static int recording_notice_title = 2131431198;
    public static int remove_fake_guest_button = 2131431232;
    /**
     * Report buttons come separately for a guest and for the host.
     */
    public static int report_guest_button = 2131431245;
    public static int report_host_button = 2131431252;
    public static int screenshare_icon = 2131431421;
    public static int stream_category = 2131431808;
    public static int stream_title = 2131431859;
    public static int swap_camera_button = 2131431987;
    public static int top_margin_gradient = 2131432197;
    public static int top_spacer_for_gradient = 2131432198;
    public static int user_avatar = 2131432325;
    public static int user_view = 2131432336;
}
