/*
 * Exposes two mutable static int identifiers for string resources.
 */
package tv.twitch.android.app.consumer;

public final class R$string {
    public static int no_op_injection_occurred_log_message = 2132085611;
    public static int uncaught_error_in_rx_stream = 2132087344;
}
