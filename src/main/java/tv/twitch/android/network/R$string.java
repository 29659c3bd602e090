/*
 * Maps network error message names to integer string resource IDs held in static int fields.
 */
package tv.twitch.android.network;

public final class R$string {
    public static int failed_to_parse_gql_operation_name = 2132084428;
    public static int failed_to_set_conscrypt_as_first_security_provider = 2132084438;
    public static int proxy_select_error = 2132086146;
    public static int request_and_response_time_error = 2132086334;
}
