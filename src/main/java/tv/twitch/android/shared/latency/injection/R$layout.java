/*
 * Layout resource id for the latency injection settings fragment, read at run time.
 */
package tv.twitch.android.shared.latency.injection;

public final class R$layout {
    public static int latency_injection_settings_fragment = 2131624561;
}
