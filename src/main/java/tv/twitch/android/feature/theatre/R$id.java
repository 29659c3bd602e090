/*
 * Resource ids for the theatre views, one public static int per id name. The fields are not final,
 * so their values are read at runtime rather than copied into callers, and they cannot serve as
 * case labels in a switch; compare them in if chains instead. Names are listed alphabetically and
 * every value is larger than the one before it, so no two ids in this class share a value.
 */
package tv.twitch.android.feature.theatre;

public final class R$id {
    public static int action_button = 2131427519;
    public static int ad_app_install_container = 2131427563;
    public static int ad_metadata_channel_name = 2131427585;
    public static int ad_paused_overlay = 2131427592;
    public static int ad_paused_overlay_container = 2131427593;
    public static int ads_metadata_container = 2131427616;
    public static int ads_pbyp_portrait_container = 2131427617;
    public static int already_followed_container = 2131427660;
    public static int audio_ads_container = 2131427737;
    /**
     * Several settings appear as a control id next to a wrapper id: background_audio_setting with
     * background_audio_wrapper, cc_switch with cc_wrapper, do_not_disturb_switch with
     * do_not_disturb_wrapper, and pip_switch with pip_wrapper. Each pair is two separate ids with
     * separate values.
     */
    public static int audio_only_toggle = 2131427742;
    public static int background_audio_setting = 2131427827;
    public static int background_audio_wrapper = 2131427830;
    public static int ban_user_view = 2131427860;
    public static int behind_view = 2131427884;
    public static int bottom_container = 2131427959;
    public static int bottom_sheet_behavior_coordinator_layout = 2131427982;
    public static int broadcaster_options_header = 2131428076;
    public static int button_divider = 2131428108;
    public static int cc_switch = 2131428273;
    public static int cc_wrapper = 2131428276;
    public static int celebrations_overlay_container = 2131428279;
    public static int channel_name = 2131428306;
    public static int channelskins_container = 2131428347;
    /**
     * The chat_ ids start here. The one_chat_ and landscape_chat_ ids are sorted under o and l, so
     * a search by the chat_ prefix alone misses them.
     */
    public static int chat_guideline = 2131428364;
    public static int chat_mode_snackbar = 2131428383;
    public static int chat_only_toggle = 2131428386;
    public static int chat_overlay_container = 2131428387;
    public static int chat_switching_shortcut_section = 2131428408;
    public static int chat_view_container = 2131428414;
    public static int chat_wrapper = 2131428418;
    public static int checkbox_chat_overlay = 2131428426;
    public static int checkbox_column_chat = 2131428427;
    public static int checkbox_no_chat = 2131428431;
    /**
     * These chomments_ names are view ids; the layout chomments_header lives in R$layout and is
     * not interchangeable with chomments_header_container or chomments_header_title here.
     */
    public static int chomments_header_container = 2131428444;
    public static int chomments_header_title = 2131428445;
    public static int chomments_list_popups = 2131428446;
    public static int collapsed_follow_sub_button_container = 2131428508;
    public static int confirm_changes_button = 2131428569;
    public static int confirm_changes_footer = 2131428570;
    public static int coordinator_progress_bar = 2131428658;
    public static int coordinator_thumbnail = 2131428660;
    public static int debug_panel_container = 2131428807;
    public static int delete_chomment_view = 2131428836;
    public static int description_text_view = 2131428851;
    public static int dismiss_button = 2131428911;
    /**
     * display_containers_below_player_barrier and metadata_containers_below_player_barrier are
     * separate ids despite their similar names.
     */
    public static int display_containers_below_player_barrier = 2131428916;
    public static int do_not_disturb_switch = 2131428928;
    public static int do_not_disturb_wrapper = 2131428930;
    public static int draggable_container = 2131428946;
    public static int draggable_layout = 2131428947;
    public static int exit_button = 2131429196;
    public static int extended_follow_button_container = 2131429239;
    public static int extended_notification_button_container = 2131429240;
    public static int extended_subscribe_button_container = 2131429241;
    public static int external_playback_options = 2131429254;
    public static int external_playback_options_header = 2131429255;
    public static int follow_channel_button = 2131429354;
    public static int follow_container = 2131429356;
    public static int follow_explanation_text = 2131429358;
    public static int follow_header = 2131429359;
    public static int go_to_channel = 2131429486;
    public static int go_to_next_suggestion = 2131429487;
    public static int guest_text = 2131429603;
    public static int guests_list = 2131429611;
    /**
     * The landscape_ ids form one block because of their shared prefix. Portrait entries such as
     * portrait_ad_metadata_message_container are listed under p, and
     * sponsored_streams_container_landscape under s carries the word as a suffix instead.
     */
    public static int landscape_ad_metadata_message_container = 2131429844;
    public static int landscape_below_player_container = 2131429845;
    public static int landscape_chat_container = 2131429846;
    public static int landscape_chat_settings_container = 2131429848;
    public static int landscape_guest_star_sticky_metadata_container = 2131429850;
    public static int landscape_metadata_container = 2131429851;
    public static int landscape_player_metadata_container = 2131429852;
    public static int landscape_sticky_metadata_container = 2131429854;
    public static int landscape_subscription_overlay_container = 2131429855;
    public static int metadata_avatar = 2131430090;
    public static int metadata_below_player_container = 2131430091;
    public static int metadata_channel_name = 2131430092;
    /**
     * metadata_container is its own id, distinct from player_metadata_container and
     * sticky_metadata_container further down.
     */
    public static int metadata_container = 2131430093;
    public static int metadata_containers_barrier_top = 2131430094;
    public static int metadata_containers_below_player_barrier = 2131430095;
    public static int metadata_coordinator_container = 2131430096;
    public static int metadata_video_metadata = 2131430107;
    public static int metadata_video_title = 2131430108;
    /**
     * The five minimized_overlay ids take consecutive values, 2131430141 through 2131430145, in
     * alphabetical order.
     */
    public static int minimized_overlay = 2131430141;
    public static int minimized_overlay_background_view = 2131430142;
    public static int minimized_overlay_close = 2131430143;
    public static int minimized_overlay_expand = 2131430144;
    public static int minimized_overlay_playback_button = 2131430145;
    public static int multi_stream_metadata = 2131430273;
    public static int multi_stream_name = 2131430274;
    public static int muted_text = 2131430283;
    public static int no_playback_overlay_container = 2131430351;
    public static int no_playback_overlay_icon = 2131430352;
    public static int non_video_player_overlay_container = 2131430361;
    public static int notification_icon = 2131430390;
    public static int notification_text = 2131430403;
    public static int notify_touch_container = 2131430411;
    /**
     * The one_chat_ ids begin here, apart from the chat_ block above.
     */
    public static int one_chat_bottom_barrier = 2131430436;
    public static int one_chat_keyboard_guideline = 2131430446;
    public static int one_chat_message_input_bottom_barrier = 2131430451;
    public static int one_chat_message_input_view_container = 2131430452;
    public static int one_chat_overlay_container = 2131430455;
    public static int one_chat_settings_container = 2131430456;
    public static int options_scrollview = 2131430509;
    public static int overlay_frame = 2131430546;
    public static int overlay_icon = 2131430547;
    public static int overlay_views = 2131430551;
    public static int participating_dj_view = 2131430590;
    public static int pbyp_landscape_container_inner = 2131430621;
    public static int pbyp_player_container = 2131430623;
    public static int pip_switch = 2131430680;
    public static int pip_wrapper = 2131430683;
    public static int playback_rate_options_container = 2131430691;
    public static int playback_rate_options_header = 2131430692;
    public static int player_background = 2131430697;
    public static int player_debug_stats_container = 2131430700;
    public static int player_metadata_container = 2131430702;
    public static int player_overlay_container = 2131430708;
    public static int player_pane = 2131430709;
    public static int player_wrapper = 2131430715;
    public static int portrait_ad_metadata_message_container = 2131430739;
    public static int portrait_app_install_container = 2131430740;
    public static int private_callouts_container = 2131431004;
    public static int private_callouts_parent_container = 2131431006;
    public static int quality_options = 2131431102;
    public static int quality_options_header = 2131431103;
    public static int recommended_because = 2131431188;
    /**
     * The report_ ids run from report_chomment_view to report_user_button_text;
     * report_guest_back_button and report_playback_back_button are distinct ids.
     */
    public static int report_chomment_view = 2131431242;
    public static int report_guest_back_button = 2131431244;
    public static int report_guests_button = 2131431246;
    public static int report_guests_scrollview = 2131431249;
    public static int report_issue_button = 2131431254;
    public static int report_options = 2131431257;
    public static int report_playback_back_button = 2131431258;
    public static int report_playback_scrollview = 2131431259;
    public static int report_user_button = 2131431263;
    public static int report_user_button_text = 2131431264;
    public static int row_label = 2131431368;
    public static int row_value = 2131431371;
    public static int scroll_back_to_bottom_view = 2131431426;
    public static int settings_content_frame = 2131431538;
    public static int share_chomment_view = 2131431551;
    public static int skip_channel_button = 2131431620;
    /**
     * sponsored_stream_container and the two sponsored_streams_container ids are three separate
     * entries that differ only slightly by name.
     */
    public static int sponsored_stream_container = 2131431691;
    public static int sponsored_streams_container_landscape = 2131431695;
    public static int sponsored_streams_container_portrait = 2131431696;
    public static int sticky_metadata_container = 2131431767;
    public static int sticky_metadata_expanded_container = 2131431768;
    public static int sticky_metadata_frame = 2131431769;
    public static int stream_display_ads_container = 2131431809;
    public static int stream_display_ads_dsa_container = 2131431810;
    public static int subscribe_icon = 2131431931;
    public static int subscribe_text = 2131431932;
    public static int tags_container = 2131432053;
    public static int theatre_error_container = 2131432107;
    public static int theatre_overlay_container = 2131432109;
    public static int theatre_overlay_subscribe_button_container = 2131432110;
    public static int timestamp_chomment_view = 2131432139;
    public static int title_chomment_below_text_view = 2131432143;
    public static int title_chomment_right_text_view = 2131432144;
    public static int title_chomment_text_view = 2131432145;
    public static int transition_thumbnail = 2131432232;
    public static int turbo_upsell_button = 2131432271;
    public static int turbo_upsell_container = 2131432272;
    public static int turbo_upsell_text = 2131432273;
    public static int uploads_not_supported_view = 2131432319;
    public static int user_avatar = 2131432325;
    public static int verified_partner_view = 2131432392;
    /**
     * R$layout also has a video_debug_list, with a different value; a view id and a layout id of
     * the same name are not interchangeable.
     */
    public static int video_debug_list = 2131432421;
    public static int video_presenter_container = 2131432434;
    public static int viewing_options_header = 2131432543;
    public static int watch_full_video_button = 2131432574;
    public static int watch_full_video_container = 2131432575;
    /**
     * The stream manager binding reads a widget_container id from its own R class, not from this
     * one.
     */
    public static int widget_container = 2131432623;
}
