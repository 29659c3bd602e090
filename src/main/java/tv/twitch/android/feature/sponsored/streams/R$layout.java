/*
 * Holds the layout ID for the sponsored streams banner as a public static int field.
 */
package tv.twitch.android.feature.sponsored.streams;

public final class R$layout {
    public static int layout_sponsored_streams_banner = 2131624567;
}
