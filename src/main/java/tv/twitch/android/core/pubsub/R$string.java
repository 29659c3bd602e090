/*
 * Holds public static int identifiers for the module's string resources, one field per named
 * string; Android resource lookups take these numbers to fetch the matching text.
 */
package tv.twitch.android.core.pubsub;

public final class R$string {
    public static int pubsub_already_subscribed_error = 2132086147;
    public static int pubsub_hit_api_limit_error = 2132086148;
    public static int pubsub_logged_out_subscribe = 2132086149;
    public static int pubsub_not_subscribed_error = 2132086150;
    public static int pubsub_server_message_deserialize_error = 2132086151;
    public static int pubsub_server_message_json_syntax_error = 2132086152;
    public static int pubsub_server_nonce_mismatch_error = 2132086153;
    public static int pubsub_server_topic_mismatch_error = 2132086154;
}
