/*
 * Exposes two string resource identifiers as public static int fields.
 */
package tv.twitch.android.shared.analytics;

public final class R$string {
    public static int time_interval_invalid_duration = 2132087143;
    public static int up_time_calculator_on_app_start_more_than_once = 2132087378;
}
