/*
 * Holds integer resource identifiers for two error message strings.
 */
package tv.twitch.android.shared.broadcast.ivs.sdk;

public final class R$string {
    public static int failed_to_find_broadcast_sdk_version = 2132084413;
    public static int failed_to_parse_analytics_payload = 2132084427;
}
