/*
 * Layout resource ids for the theatre screens, held as static non-final ints read at runtime.
 * theatre_coordinator and theatre_coordinator_land are two separate ids. video_debug_list here is
 * a layout id, distinct from the view id of the same name in R$id.
 */
package tv.twitch.android.feature.theatre;

public final class R$layout {
    public static int ad_metadata_view = 2131623983;
    public static int chomments_header = 2131624130;
    public static int chomments_overflow_menu = 2131624131;
    public static int chomments_show_settings_view = 2131624132;
    public static int chomments_view = 2131624133;
    public static int chomments_watch_full_video_view = 2131624134;
    public static int live_chat_placeholder = 2131624580;
    public static int metadata_coordinator_view_delegate = 2131624630;
    public static int player_metadata_placeholder = 2131624779;
    public static int player_metadata_view_extended = 2131624780;
    public static int player_view = 2131624781;
    public static int preview_theatre_fragment = 2131624819;
    public static int resume_auto_scroll_view = 2131624899;
    public static int selectable_item = 2131624934;
    public static int sticky_metadata_view_delegate = 2131624970;
    public static int stream_settings_fragment = 2131625028;
    public static int stream_settings_playback_rate = 2131625029;
    public static int theater_mode_layout = 2131625113;
    public static int theatre_container_layout = 2131625114;
    public static int theatre_coordinator = 2131625115;
    public static int theatre_coordinator_land = 2131625116;
    public static int turbo_upsell_view = 2131625143;
    public static int user_report_model_recycler_item = 2131625164;
    public static int video_debug_list = 2131625175;
    public static int video_debug_row = 2131625177;
}
