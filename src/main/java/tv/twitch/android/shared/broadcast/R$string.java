/*
 * Integer id of the string resource for a failure to store ingest results locally.
 */
package tv.twitch.android.shared.broadcast;

public final class R$string {
    public static int failed_to_store_ingest_results_locally = 2132084439;
}
