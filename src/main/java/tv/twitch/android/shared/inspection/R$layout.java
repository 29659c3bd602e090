/*
 * Maps each layout resource name in this module to its integer ID for use when inflating views.
 * Like R$id, the fields are static and not final, so they are read at run time rather than inlined
 * as constants.
 */
package tv.twitch.android.shared.inspection;

public final class R$layout {
  public static int debug_portal_fragment_dialog = 2131624248;

  public static int debug_rxmvpportalview_dialog = 2131624249;

  public static int experiment_debug_dialog = 2131624358;

  public static int experiment_selector_item = 2131624359;

  public static int gql_debug_dialog = 2131624448;

  public static int gql_debug_request_name_item = 2131624449;

  public static int network_stats_debug_dialog = 2131624693;

  public static int network_stats_item = 2131624694;

  public static int savant_settings_debug_dialog = 2131624904;

  public static int savant_settings_debug_item = 2131624905;

  public static int spade_event_item = 2131624964;

  public static int spade_tracking_dialog = 2131624965;
}
