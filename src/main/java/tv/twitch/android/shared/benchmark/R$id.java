/*
 * Exposes two view identifiers as public static int fields.
 */
package tv.twitch.android.shared.benchmark;

public final class R$id {
    public static int actionBar = 2131427505;
    public static int app_bar_layout = 2131427705;
}
