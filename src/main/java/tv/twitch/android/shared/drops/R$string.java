/*
 * One mutable static int resource id, for the claim-failure log message string.
 */
package tv.twitch.android.shared.drops;

public final class R$string {
    public static int claim_failed_log_message = 2132083451;
}
