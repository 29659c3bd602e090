/*
 * View id constants for this package; they are not final, so they are read at run time and not
 * inlined.
 */
package tv.twitch.android.shared.latency.injection;

public final class R$id {
    public static int disabled_duration = 2131428893;
    public static int duration = 2131428983;
    public static int enable_latency_injection_settings_switch = 2131429127;
    public static int save_button = 2131431388;
}
