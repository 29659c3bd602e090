/*
 * Holds two view ID values as static, non-final ints that other code reads by name.
 */
package tv.twitch.android.feature.expandable.ads;

public final class R$id {
    public static int expandable_ad_webview = 2131429203;

    public static int toolbar = 2131432173;
}
