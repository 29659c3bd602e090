/*
 * Holds the view ID for the sponsored streams disclosure view as a public static int field.
 */
package tv.twitch.android.feature.sponsored.streams;

public final class R$id {
    public static int sponsored_streams_disclosure_view = 2131431697;
}
