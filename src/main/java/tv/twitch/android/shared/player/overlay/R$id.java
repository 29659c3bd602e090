/*
 * Holds the integer view ids declared for this overlay module, one static field per id name, so
 * code can refer to views by name. The fields are public and not final, so their values are read
 * at run time rather than fixed as constants.
 */
package tv.twitch.android.shared.player.overlay;

public final class R$id {
    public static int ad_paused_play_pause_view = 2131427594;
    public static int audio_and_subtitles = 2131427739;
    public static int back_button = 2131427823;
    public static int bottom_overlay_controls = 2131427977;
    public static int bottom_player_control_overlay_widget = 2131427979;
    public static int cast_button = 2131428167;
    /**
     * Same name as the chat button id that the bottom overlay delegate looks up through the core
     * resources class.
     */
    public static int chat_mode_button = 2131428382;
    public static int collapsible_player_overlay = 2131428509;
    public static int content_metadata_details = 2131428610;
    public static int content_metadata_title = 2131428611;
    public static int create_clip_button = 2131428689;
    public static int current_position_text = 2131428762;
    public static int duration_text = 2131428985;
    public static int embedded_collapsible_overlay = 2131429078;
    public static int embedded_persistent_overlay = 2131429079;
    /**
     * Same name as the fullscreen button id the delegate finds. That button's icon is switched
     * between enter and exit.
     */
    public static int fullscreen_button = 2131429426;
    public static int header_guideline = 2131429628;
    public static int hour_input = 2131429697;
    public static int info = 2131429769;
    public static int mature_disclosure_container = 2131430023;
    public static int media_route_button = 2131430041;
    public static int minute_input = 2131430146;
    public static int overlay_loading_spinner = 2131430549;
    public static int overlay_progress_bar = 2131430550;
    public static int play_pause_button = 2131430686;
    public static int play_pause_container = 2131430687;
    public static int play_pause_fast_seek_view = 2131430688;
    /**
     * Same name as the player-mode text label that setPlayerModeLabel fills in.
     */
    public static int player_mode_label = 2131430703;
    public static int player_overlay_background = 2131430706;
    public static int profile_name = 2131431021;
    public static int profile_pic = 2131431023;
    public static int progress_text = 2131431066;
    public static int replay_button = 2131431237;
    public static int rotate_button = 2131431355;
    public static int second_input = 2131431472;
    public static int seek_forward_amount_text_view = 2131431494;
    public static int seek_forward_button = 2131431495;
    public static int seek_rewind_amount_text_view = 2131431496;
    public static int seek_rewind_button = 2131431497;
    public static int seekbar = 2131431498;
    /**
     * Same name as the container the delegate returns from getSeekbarContainer.
     */
    public static int seekbar_container = 2131431499;
    public static int settings_button = 2131431536;
    public static int share_button = 2131431549;
    public static int skip_to_time = 2131431621;
    /**
     * Same name as the viewer-count label whose text updateViewerCount sets.
     */
    public static int stream_stats_text = 2131431851;
    public static int stream_title = 2131431859;
    public static int stream_type_indicator = 2131431860;
    public static int stream_type_label = 2131431861;
    /**
     * The delegate finds the uptime chronometer under this name, but through the shared cards
     * resource class.
     */
    public static int stream_uptime_label = 2131431862;
    public static int submit_button = 2131431907;
    /**
     * Same name as the player-mode switch that the delegate shows only when a toggle listener is
     * given.
     */
    public static int toggle_player_mode = 2131432167;
    public static int tooltip_container = 2131432184;
    public static int video_debug_info_button = 2131432419;
    /**
     * Same name as the tappable container that holds the viewer count.
     */
    public static int viewers_layout = 2131432539;
}
