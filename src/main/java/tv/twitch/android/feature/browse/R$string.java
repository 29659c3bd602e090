/*
 * Holds the resource ID that the browse feature uses to look up one error string.
 */
package tv.twitch.android.feature.browse;

public final class R$string {
    public static int vertical_unsupported_event_error = 2132087510;
}
