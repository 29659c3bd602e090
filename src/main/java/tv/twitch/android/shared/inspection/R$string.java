/*
 * Holds the integer IDs of this module's string resources. The text is obtained by resolving an ID
 * through Android resources, for example Context.getString, so this class never holds the text
 * itself.
 */
package tv.twitch.android.shared.inspection;

public final class R$string {
  public static int debug_portals_fragment_amazon_federate_needs_google_play_services = 2132083984;

  public static int gql_inspector_failed = 2132084759;

  public static int gql_inspector_query_header = 2132084762;

  public static int gql_inspector_requests = 2132084763;

  public static int gql_inspector_response_header = 2132084764;

  public static int gql_inspector_restart_required_toast = 2132084765;

  /**
   * The four gql_inspector_subtitle_ entries share their naming with the gql_debug_subtitle view
   * ID in R$id.
   */
  public static int gql_inspector_subtitle_completed = 2132084768;

  public static int gql_inspector_subtitle_failure = 2132084769;

  public static int gql_inspector_subtitle_fetch = 2132084770;

  public static int gql_inspector_subtitle_success = 2132084771;

  public static int gql_inspector_succeeded = 2132084772;

  public static int gql_inspector_variables_header = 2132084776;
}
