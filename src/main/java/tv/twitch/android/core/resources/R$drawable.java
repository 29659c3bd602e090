/*
 * Lists drawable resource IDs for Resources.getDrawable, ContextCompat.getDrawable,
 * ImageView.setImageResource and other calls that inflate an image, shape or selector from an ID.
 * The static, non-final fields rise in value in the same order as their names, so neighbouring
 * names often hold neighbouring numbers. The numbers are assigned by the build, so code refers to
 * the fields by name. Drawables loaded from the same ID share constant state, so a caller that
 * tints one or changes its alpha calls mutate() first, or the change can appear wherever that ID
 * is drawn.
 */
package tv.twitch.android.core.resources;

public final class R$drawable {
  public static int background_body_with_bottom_divider = 2131230933;
  public static int bg_purple_pill = 2131230969;
  /**
   * button_default_filled and button_disabled take IDs 2131231009 and 2131231011. A view that
   * swaps between them changes drawables with each call, rather than switching state within one
   * drawable.
   */
  public static int button_default_filled = 2131231009;
  public static int button_disabled = 2131231011;
  public static int calendar_art = 2131231018;
  /**
   * cheermote_cheer and cheermote_vohiyo are distinct from the plain vohiyo field further down
   * (2131231115 against 2131232956). Each ID resolves to its own resource, whatever the names
   * share.
   */
  public static int cheermote_cheer = 2131231108;
  public static int cheermote_vohiyo = 2131231115;
  public static int clappy_feels = 2131231129;
  public static int default_profile_banner = 2131231220;
  public static int edit_art = 2131231251;
  /**
   * The base and _success error_banner backgrounds are adjacent, 2131231264 and 2131231265; each
   * one is a separate resource.
   */
  public static int error_banner_background = 2131231264;
  public static int error_banner_background_success = 2131231265;
  /**
   * If this selector-named resource is a state list, the drawable changes its image as the view's
   * pressed, selected or checked state changes. In that case the caller toggles the view state
   * instead of swapping IDs.
   */
  public static int follow_button_selector = 2131231551;
  public static int giveplz = 2131231569;
  public static int glow_channel = 2131231571;
  public static int glow_turbo = 2131231575;
  public static int glow_video = 2131231577;
  public static int hero_clips = 2131231609;
  public static int hero_dashboard = 2131231610;
  public static int hero_ghost = 2131231611;
  public static int hero_phone_upset = 2131231612;
  public static int highlight_background = 2131231616;
  public static int hosted_indicator = 2131231621;
  public static int ic_action_follow_up = 2131231636;
  public static int ic_action_unfollow_up = 2131231638;
  public static int ic_amazon = 2131231642;
  /**
   * The four ic_arrow directions hold 2131231646, 2131231649, 2131231651 and 2131231653. They are
   * not evenly spaced, so no direction can be reached by adding an offset to another.
   */
  public static int ic_arrow_down = 2131231646;
  public static int ic_arrow_left = 2131231649;
  public static int ic_arrow_right = 2131231651;
  public static int ic_arrow_up = 2131231653;
  public static int ic_artstation = 2131231654;
  public static int ic_audio_level_indicator = 2131231655;
  public static int ic_automod_outline = 2131231659;
  public static int ic_bandcamp = 2131231664;
  public static int ic_battle_net = 2131231666;
  public static int ic_bits = 2131231671;
  /**
   * The six numbered ic_bits fields take consecutive IDs, 2131231672 to 2131231677, in string
   * order of their suffixes: 1, 100, 1000, 10000, 100000, 5000. ic_bits_5000 therefore comes after
   * ic_bits_100000, and mapping an amount to an icon needs an explicit table, not an offset from
   * ic_bits_1.
   */
  public static int ic_bits_1 = 2131231672;
  public static int ic_bits_100 = 2131231673;
  public static int ic_bits_1000 = 2131231674;
  public static int ic_bits_10000 = 2131231675;
  public static int ic_bits_100000 = 2131231676;
  public static int ic_bits_5000 = 2131231677;
  public static int ic_broadcast = 2131231678;
  public static int ic_celebration = 2131231694;
  public static int ic_charity = 2131231697;
  public static int ic_chat_hide = 2131231699;
  public static int ic_chat_show = 2131231702;
  public static int ic_check = 2131231703;
  public static int ic_circle_filled_purple = 2131231707;
  public static int ic_clip = 2131231711;
  public static int ic_clock = 2131231712;
  public static int ic_close = 2131231714;
  public static int ic_close_new = 2131231715;
  public static int ic_close_small = 2131231716;
  public static int ic_close_small_deprecated = 2131231717;
  public static int ic_coin = 2131231718;
  public static int ic_collections_selector = 2131231723;
  public static int ic_creator_goal = 2131231727;
  public static int ic_dashboard = 2131231732;
  public static int ic_deviantart = 2131231736;
  public static int ic_device_phone = 2131231737;
  public static int ic_discord = 2131231740;
  public static int ic_donationalerts = 2131231745;
  public static int ic_drag_handle = 2131231747;
  public static int ic_drops = 2131231749;
  public static int ic_edit = 2131231751;
  public static int ic_email = 2131231752;
  public static int ic_emote_animation_indicator = 2131231753;
  public static int ic_emote_picker_animation_indicator = 2131231757;
  public static int ic_emote_picker_glyph_right = 2131231758;
  public static int ic_emote_picker_heart = 2131231759;
  public static int ic_emote_picker_lock = 2131231760;
  public static int ic_emotes = 2131231761;
  public static int ic_error = 2131231763;
  public static int ic_error_outline_red = 2131231764;
  public static int ic_events = 2131231765;
  public static int ic_facebook = 2131231767;
  public static int ic_faceit = 2131231768;
  public static int ic_fanhouse = 2131231769;
  public static int ic_forward_30 = 2131231776;
  public static int ic_fullscreen_enter = 2131231779;
  /**
   * The enter and exit fullscreen icons are two IDs, 2131231779 and 2131231780, so a toggle sets
   * one or the other each time.
   */
  public static int ic_fullscreen_exit = 2131231780;
  public static int ic_game_controller = 2131231781;
  public static int ic_game_placeholder = 2131231782;
  public static int ic_ghost = 2131231783;
  public static int ic_gift = 2131231785;
  public static int ic_gift_anonymous = 2131231786;
  /**
   * The seven ic_gift_bundle fields run from 2131231787 to 2131231793 in string order of their
   * suffixes: 1, 10, 100, 2, 25, 5, 50. ic_gift_bundle_2 is the fourth ID, not the second, so a
   * bundle size cannot be turned into an ID by arithmetic.
   */
  public static int ic_gift_bundle_1 = 2131231787;
  public static int ic_gift_bundle_10 = 2131231788;
  public static int ic_gift_bundle_100 = 2131231789;
  public static int ic_gift_bundle_2 = 2131231790;
  public static int ic_gift_bundle_25 = 2131231791;
  public static int ic_gift_bundle_5 = 2131231792;
  public static int ic_gift_bundle_50 = 2131231793;
  public static int ic_gift_colored = 2131231794;
  public static int ic_github = 2131231799;
  public static int ic_glitch_notification = 2131231800;
  public static int ic_heart = 2131231840;
  public static int ic_host = 2131231842;
  public static int ic_hypetrain = 2131231846;
  public static int ic_instagram = 2131231851;
  public static int ic_introduction = 2131231852;
  public static int ic_kofi = 2131231856;
  public static int ic_leaderboard = 2131231860;
  public static int ic_lightning_bolt = 2131231862;
  public static int ic_link = 2131231865;
  public static int ic_linkedin = 2131231866;
  public static int ic_linktree = 2131231867;
  public static int ic_lock = 2131231869;
  public static int ic_lock_small = 2131231870;
  public static int ic_magnifying_glass_no_results = 2131231878;
  public static int ic_media_image = 2131231880;
  public static int ic_media_video = 2131231887;
  public static int ic_megaphone = 2131231888;
  /**
   * The three ic_microphone fields are consecutive, 2131231890 to 2131231892, in name order:
   * plain, disabled, uv.
   */
  public static int ic_microphone = 2131231890;
  public static int ic_microphone_disabled = 2131231891;
  public static int ic_microphone_uv = 2131231892;
  public static int ic_more_vertical = 2131231895;
  public static int ic_music_notes = 2131232032;
  /**
   * Fields ending in _selector may resolve to state lists that pick an image from the view's
   * selected or checked state. ic_navigation_esports_inactive is a separate ID from the esports
   * selector beside it.
   */
  public static int ic_navigation_browse_selector = 2131232036;
  public static int ic_navigation_discover_selector = 2131232039;
  public static int ic_navigation_esports_inactive = 2131232041;
  public static int ic_navigation_esports_selector = 2131232042;
  public static int ic_navigation_following_selector = 2131232045;
  public static int ic_no_prohibit_cancel = 2131232047;
  /**
   * The default, disabled and enabled notification icons are consecutive, 2131232050 to
   * 2131232052, in name order rather than in any on/off order.
   */
  public static int ic_notification_default = 2131232050;
  public static int ic_notification_disabled = 2131232051;
  public static int ic_notification_enabled = 2131232052;
  public static int ic_one_chat = 2131232054;
  public static int ic_paint = 2131232063;
  public static int ic_party_popper = 2131232064;
  public static int ic_password_visibility_selector = 2131232067;
  public static int ic_patreon = 2131232069;
  public static int ic_pause = 2131232070;
  public static int ic_paypal = 2131232071;
  public static int ic_pencil = 2131232072;
  public static int ic_phone = 2131232074;
  public static int ic_pin = 2131232076;
  public static int ic_pinterest = 2131232077;
  public static int ic_play_arrow = 2131232078;
  public static int ic_plus = 2131232080;
  public static int ic_plus_small = 2131232081;
  public static int ic_polls = 2131232083;
  public static int ic_popout_small = 2131232085;
  public static int ic_prediction_event = 2131232086;
  public static int ic_prime = 2131232088;
  public static int ic_prime_blue = 2131232089;
  public static int ic_raid = 2131232094;
  public static int ic_raid_stop = 2131232095;
  public static int ic_random_emote = 2131232096;
  public static int ic_recommended = 2131232097;
  public static int ic_reddit = 2131232098;
  public static int ic_report = 2131232102;
  public static int ic_rewind_10 = 2131232103;
  public static int ic_roblox = 2131232105;
  public static int ic_rocket = 2131232106;
  public static int ic_search = 2131232112;
  public static int ic_settings = 2131232117;
  /**
   * ic_signup_check, ic_signup_error and ic_signup_warning are consecutive, 2131232119 to
   * 2131232121; each is picked by name.
   */
  public static int ic_signup_check = 2131232119;
  public static int ic_signup_error = 2131232120;
  public static int ic_signup_warning = 2131232121;
  public static int ic_snapchat = 2131232123;
  public static int ic_sort_ascending = 2131232125;
  public static int ic_sort_descending = 2131232126;
  public static int ic_soundcloud = 2131232127;
  public static int ic_sparkle_placeholder_badge = 2131232128;
  public static int ic_spotify = 2131232129;
  public static int ic_steam = 2131232131;
  public static int ic_streamelements = 2131232135;
  public static int ic_streamlabs = 2131232137;
  public static int ic_sub_star = 2131232138;
  public static int ic_subscribe = 2131232139;
  /**
   * The empty and filled star icons are adjacent, 2131232140 and 2131232141.
   * subscribe_button_star_selector is a separate ID, 2131232819.
   */
  public static int ic_subscribe_button_star_empty = 2131232140;
  public static int ic_subscribe_button_star_filled = 2131232141;
  public static int ic_subscribed_star = 2131232142;
  public static int ic_success = 2131232143;
  public static int ic_success_small = 2131232144;
  public static int ic_sword = 2131232146;
  public static int ic_tiktok = 2131232154;
  public static int ic_tumblr = 2131232161;
  public static int ic_twitch_glitch_uv = 2131232162;
  public static int ic_twitch_glitch_uv_alpha_only = 2131232163;
  public static int ic_twitter = 2131232164;
  public static int ic_unfilled_circle_purple = 2131232167;
  public static int ic_user = 2131232169;
  public static int ic_user_channel = 2131232170;
  public static int ic_users = 2131232174;
  public static int ic_video_placeholder = 2131232177;
  public static int ic_views = 2131232179;
  public static int ic_vip = 2131232180;
  public static int ic_visibility_visible = 2131232182;
  public static int ic_vkontakte = 2131232183;
  /**
   * ic_volume_max, ic_volume_mute and ic_volume_on hold 2131232192, 2131232193 and 2131232195.
   * They are not consecutive, so they cannot be indexed as a run.
   */
  public static int ic_volume_max = 2131232192;
  public static int ic_volume_mute = 2131232193;
  public static int ic_volume_on = 2131232195;
  public static int ic_warning = 2131232196;
  public static int ic_webcam_off = 2131232198;
  public static int ic_whatsapp = 2131232199;
  public static int ic_wrench = 2131232202;
  public static int ic_xbox = 2131232203;
  public static int ic_youtube = 2131232204;
  public static int icon_channels_default = 2131232206;
  public static int input_background = 2131232214;
  public static int jebaited = 2131232223;
  /**
   * live_indicator and live_indicator_type are adjacent IDs, 2131232252 and 2131232253, for two
   * separate resources.
   */
  public static int live_indicator = 2131232252;
  public static int live_indicator_type = 2131232253;
  public static int mini_player_chevron = 2131232303;
  public static int notlikethis = 2131232422;
  /**
   * The offline and online circles are 2131232424 and 2131232434. Other names sort between them,
   * so the pair is not adjacent in value.
   */
  public static int offline_circle_around_profile = 2131232424;
  public static int online_circle_around_profile = 2131232434;
  public static int opaque_background_broadcast_button = 2131232438;
  public static int opaque_background_menu_back_button = 2131232439;
  public static int opaque_background_more_options_button = 2131232440;
  public static int overlay_button_circular_bg = 2131232441;
  public static int overlay_chat_message_background = 2131232442;
  /**
   * The three password_strength fields run from 2131232477 to 2131232479 in name order: medium,
   * strong, weak. ID order therefore does not rank strength, and a strength level needs an
   * explicit mapping to a field.
   */
  public static int password_strength_medium = 2131232477;
  public static int password_strength_strong = 2131232478;
  public static int password_strength_weak = 2131232479;
  public static int primary_button_bg = 2131232535;
  public static int recap_goat = 2131232615;
  public static int rerun_indicator = 2131232625;
  public static int rounded_background_alt2 = 2131232640;
  public static int rounded_background_float = 2131232645;
  public static int rounded_campaign_highlight = 2131232652;
  public static int rounded_duration_background = 2131232656;
  /**
   * The base rounded_input_border and its error, focused, success and unfocused variants take the
   * consecutive IDs 2131232658 to 2131232662. Each resolves to its own resource.
   */
  public static int rounded_input_border = 2131232658;
  public static int rounded_input_border_error = 2131232659;
  public static int rounded_input_border_focused = 2131232660;
  public static int rounded_input_border_success = 2131232661;
  public static int rounded_input_border_unfocused = 2131232662;
  public static int rounded_opac_black = 2131232663;
  public static int rounded_pill_background_red = 2131232670;
  public static int rounded_pill_background_secondary = 2131232671;
  public static int rounded_schedule_accent = 2131232677;
  public static int secondary_button_bg = 2131232688;
  public static int secondary_button_overlay_bg = 2131232689;
  public static int seemsgood = 2131232695;
  /**
   * spot_ fields come in _large and _muted variants with separate IDs, so choosing a variant means
   * choosing the field.
   */
  public static int spot_bits_large = 2131232754;
  public static int spot_category_muted = 2131232756;
  public static int spot_channel_muted = 2131232757;
  public static int spot_clips_muted = 2131232758;
  public static int spot_discover_large = 2131232761;
  public static int spot_extensions_large = 2131232762;
  public static int spot_follow_large = 2131232763;
  public static int spot_follow_muted = 2131232764;
  public static int spot_notification_large = 2131232766;
  public static int spot_phone_upset = 2131232767;
  public static int spot_search = 2131232768;
  public static int spot_user_muted = 2131232771;
  public static int spot_video_muted = 2131232772;
  /**
   * stream_card_selected and stream_card_unselected are adjacent IDs, 2131232805 and 2131232806,
   * for two separate resources.
   */
  public static int stream_card_selected = 2131232805;
  public static int stream_card_unselected = 2131232806;
  /**
   * subscribe_button_default_background_selector and subscribe_button_same_background_selector
   * take 2131232817 and 2131232818, next to the star selector; each resolves on its own.
   */
  public static int subscribe_button_default_background_selector = 2131232817;
  public static int subscribe_button_same_background_selector = 2131232818;
  public static int subscribe_button_star_selector = 2131232819;
  public static int tag_background_ad = 2131232836;
  public static int tag_background_overlay = 2131232837;
  public static int tag_background_subscriber_stream = 2131232838;
  public static int unfollow_button_selector = 2131232916;
  public static int user_placeholder_circular = 2131232928;
  public static int uv_glow_gueststar_no_background = 2131232933;
  public static int uv_glow_hero_clip_medium = 2131232934;
  public static int uv_glow_like_dislike = 2131232937;
  public static int viewer_count_background = 2131232946;
  public static int vohiyo = 2131232956;
}
