/*
 * Lists view and menu item IDs that layouts assign and code finds with findViewById or compares
 * against View.getId and MenuItem.getItemId. findViewById returns null when no view in the
 * searched hierarchy has the ID. The view's class is set by the layout, so casting the result to
 * another class fails with ClassCastException. The fields are static and not final, so they cannot
 * be switch case labels, and branching on them needs if-else. Values rise with the names.
 */
package tv.twitch.android.core.resources;

public final class R$id {
  /**
   * The three autohost_list fields hold consecutive IDs, 2131427765 to 2131427767, in name order:
   * edit, search_view, view.
   */
  public static int autohost_list_edit_recycler = 2131427765;
  public static int autohost_list_search_view_recycler = 2131427766;
  public static int autohost_list_view_recycler = 2131427767;
  /**
   * The cheermote gridview and the tiers gridview are adjacent IDs, 2131427924 and 2131427925; a
   * lookup with one never returns the view carrying the other.
   */
  public static int bits_picker_cheermote_gridview = 2131427924;
  public static int bits_picker_cheermote_tiers_gridview = 2131427925;
  public static int bits_purchase_recycler = 2131427926;
  public static int broadcast_overlay_collapsible_feed_recycler = 2131428035;
  public static int browse_vertical_gridview = 2131428084;
  public static int browse_vertical_list_recycler = 2131428085;
  public static int catalog_menu_listview = 2131428201;
  public static int channel_notif_view = 2131428307;
  public static int collection_items_list_recycler = 2131428513;
  public static int collection_list_for_channel_recycler = 2131428515;
  public static int community_points_earnings_recycler = 2131428535;
  public static int community_points_emote_recycler = 2131428536;
  public static int community_points_rewards_gridview = 2131428542;
  public static int cookie_consent_details_recycler = 2131428648;
  public static int creator_analytics_all_stream_summaries_recycler = 2131428695;
  public static int creator_analytics_stream_summary_recycler = 2131428697;
  public static int creator_briefs_emotes_grid_recycler = 2131428704;
  public static int creator_clips_list_recycler = 2131428709;
  public static int creator_home_activity_feed_recycler = 2131428725;
  public static int creator_stories_recycler = 2131428743;
  public static int drops_page_recycler = 2131428969;
  public static int dynamic_content_gridview = 2131428986;
  public static int dynamic_content_recycler = 2131428987;
  public static int edit_social_links_recycler = 2131429056;
  public static int emote_palette = 2131429109;
  public static int emote_picker_view_recycler = 2131429111;
  /**
   * Four filterable groups (categories, clips, livestream, videos) each hold a gridview,
   * sort_badge and sort_button ID in one consecutive run; categories, for example, span 2131429289
   * to 2131429291. Code that links a sort button to its grid pairs the fields by name prefix.
   */
  public static int filterable_categories_gridview = 2131429289;
  public static int filterable_categories_sort_badge = 2131429290;
  public static int filterable_categories_sort_button = 2131429291;
  public static int filterable_clips_gridview = 2131429292;
  public static int filterable_clips_sort_badge = 2131429293;
  public static int filterable_clips_sort_button = 2131429294;
  /**
   * filterable_content_tabs sorts between the clips and livestream groups and takes 2131429295,
   * which places it between their runs.
   */
  public static int filterable_content_tabs = 2131429295;
  public static int filterable_livestream_gridview = 2131429296;
  public static int filterable_livestream_sort_badge = 2131429297;
  public static int filterable_livestream_sort_button = 2131429298;
  public static int filterable_videos_gridview = 2131429300;
  public static int filterable_videos_sort_badge = 2131429301;
  public static int filterable_videos_sort_button = 2131429302;
  /**
   * FragmentTransaction.add or replace with this ID attaches the fragment to the view with that ID
   * in the host's layout. If no such view exists, committing the transaction fails with
   * IllegalArgumentException.
   */
  public static int fragment_container = 2131429412;
  public static int freeform_tag_search = 2131429416;
  public static int fullscreen_layout = 2131429428;
  public static int game_broadcast_category_gridview = 2131429433;
  public static int game_broadcast_stream_tips_recycler = 2131429448;
  public static int game_campaigns_recycler = 2131429454;
  public static int game_search_recycler = 2131429464;
  public static int guest_star_guests_gridview = 2131429583;
  public static int irl_activity_feed_recycler = 2131429816;
  public static int leaderboards_page_recycler = 2131429886;
  public static int live_channels_gridview = 2131429928;
  public static int live_whispers_gridview = 2131429939;
  public static int locked_emote_upsell_recycler = 2131429957;
  /**
   * The password field sorts before the username field and has the lower ID, 2131429966 against
   * 2131429967.
   */
  public static int login_password_field = 2131429966;
  public static int login_username_field = 2131429967;
  public static int menu_info_drops = 2131430051;
  public static int menu_view_recycler = 2131430074;
  public static int multi_option_prediction_recycler = 2131430268;
  /**
   * If a layout carrying this ID is inflated more than once into one hierarchy, the views share
   * the ID. Their saved instance state, which is keyed by view ID, then collides.
   */
  public static int nested_recycler_view_recycler = 2131430314;
  public static int notification_center_gridview = 2131430382;
  public static int onboarding_games_gridview = 2131430427;
  public static int padding_view = 2131430556;
  public static int personalized_ads_view_recycler = 2131430656;
  public static int profile_clips_feed_list_recycler = 2131431015;
  public static int profile_home_gridview = 2131431017;
  public static int profile_info_recycler = 2131431020;
  public static int profile_schedule_view = 2131431028;
  public static int profile_sliding_tabs = 2131431029;
  public static int raidable_channels_recycler = 2131431132;
  /**
   * search_games, search_top, search_users and search_vods are not one run: search_sliding_tabs
   * and the two search_suggestion IDs sort between search_games (2131431440) and search_top
   * (2131431464).
   */
  public static int search_games = 2131431440;
  public static int search_sliding_tabs = 2131431457;
  public static int search_suggestion_gridview = 2131431459;
  public static int search_suggestion_recycler = 2131431460;
  public static int search_top = 2131431464;
  public static int search_users = 2131431465;
  public static int search_vods = 2131431466;
  public static int stories_canvas_background_options_recycler = 2131431784;
  public static int stream_language_search_recycler = 2131431829;
  public static int stream_manager_recycler = 2131431834;
  public static int stream_settings_recycler = 2131431846;
  public static int sub_info_primary_recycler = 2131431879;
  public static int subscription_gridview = 2131431941;
  public static int summary_definitions_recycler = 2131431982;
  public static int tag_search_gridview = 2131432039;
  public static int theatre_root_container = 2131432113;
  public static int toolbar_title = 2131432178;
  public static int videos_gridview = 2131432441;
  public static int videos_listview = 2131432442;
  public static int viewer_bottom_nav_home = 2131432495;
}
