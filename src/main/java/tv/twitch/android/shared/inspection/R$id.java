/*
 * Holds the integer view IDs for this inspection module, one static field per ID name, listed in
 * name order. The fields are static but not final, so they are not compile-time constants. Code
 * reads them at run time and cannot use them as switch case labels.
 */
package tv.twitch.android.shared.inspection;

public final class R$id {
  /**
   * Grouped by prefix: amazon_federate_ covers a container, two buttons and a web view.
   */
  public static int amazon_federate_button = 2131427667;

  public static int amazon_federate_container = 2131427668;

  public static int amazon_federate_done_button = 2131427669;

  public static int amazon_federate_web_view = 2131427670;

  public static int clear_button = 2131428458;

  public static int clear_filter_button = 2131428460;

  public static int clear_overrides = 2131428462;

  public static int close_button = 2131428494;

  public static int completed_toggle = 2131428552;

  public static int detail = 2131428863;

  public static int detail_text_view = 2131428864;

  public static int enabled_switch = 2131429149;

  public static int enabled_toggle = 2131429150;

  /**
   * The experiment_ IDs share their prefix with the experiment_debug_dialog and
   * experiment_selector_item layouts in R$layout.
   */
  public static int experiment_bucket = 2131429210;

  public static int experiment_description = 2131429212;

  public static int experiment_list = 2131429213;

  public static int experiment_name = 2131429214;

  public static int experiment_search = 2131429215;

  public static int experiment_spinner = 2131429216;

  public static int failure = 2131429260;

  public static int favorite_icon = 2131429265;

  public static int fetch_toggle = 2131429273;

  public static int filter_button = 2131429284;

  public static int filter_container = 2131429286;

  public static int filter_edit_text = 2131429287;

  /**
   * The gql_debug_ IDs share their prefix with the gql_debug_dialog and
   * gql_debug_request_name_item layouts.
   */
  public static int gql_debug_detail = 2131429522;

  public static int gql_debug_request_name = 2131429523;

  public static int gql_debug_subtitle = 2131429524;

  public static int header = 2131429620;

  public static int injected_header_text_input = 2131429790;

  public static int inspect_body_switch = 2131429802;

  public static int page_state_json_input = 2131430561;

  /**
   * The names in the portal_ group echo the two debug portal dialog layouts.
   */
  public static int portal_count = 2131430733;

  public static int portal_count_label = 2131430734;

  public static int portal_fragment_container = 2131430735;

  public static int portal_view = 2131430737;

  /**
   * Generic names such as recycler_view, header and settings can be declared in more than one
   * layout, and each view is looked up within its own inflated tree.
   */
  public static int recycler_view = 2131431202;

  public static int refresh_button = 2131431218;

  public static int refresh_experiments = 2131431219;

  public static int refresh_savant_settings = 2131431221;

  public static int requests = 2131431269;

  public static int response_source = 2131431306;

  /**
   * The savant_setting and savant_settings IDs match the savant_settings_debug_dialog and
   * savant_settings_debug_item layout names.
   */
  public static int savant_setting_description = 2131431379;

  public static int savant_setting_metadata = 2131431380;

  public static int savant_setting_name = 2131431381;

  public static int savant_setting_value = 2131431382;

  public static int savant_settings_debug_dialog_root = 2131431383;

  public static int savant_settings_list = 2131431384;

  public static int savant_settings_notice = 2131431385;

  public static int savant_settings_search = 2131431386;

  public static int set_page_state_json_button = 2131431533;

  public static int set_url_button = 2131431534;

  public static int settings = 2131431535;

  public static int settings_button = 2131431536;

  public static int sort_by_alphabet = 2131431651;

  /**
   * The spade_ IDs match the spade_tracking_dialog and spade_event_item layout names.
   */
  public static int spade_debug_enabled = 2131431667;

  public static int spade_default_properties_on = 2131431668;

  public static int spade_print_events_to_console_switch = 2131431669;

  public static int stats = 2131431746;

  public static int stats_button = 2131431747;

  public static int success = 2131431968;

  public static int summary = 2131431973;

  public static int thumbnail = 2131432123;

  public static int title_text_view = 2131432155;

  public static int toggle_dark_mode_button = 2131432163;

  public static int toggle_filter_button = 2131432165;

  public static int update_injected_header_button = 2131432317;

  public static int url_input = 2131432322;

  /**
   * web_view_debugging_enabled_label and webview_debugging_enabled_label are two distinct IDs with
   * distinct values. A lookup must use the exact spelling the layout declares.
   */
  public static int web_view_debugging_enabled = 2131432606;

  public static int web_view_debugging_enabled_label = 2131432607;

  public static int webview_debugging_enabled_label = 2131432610;
}
