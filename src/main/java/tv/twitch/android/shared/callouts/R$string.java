/*
 * Holds the integer id of the only string resource in this class.
 */
package tv.twitch.android.shared.callouts;

public final class R$string {
    public static int unrecognized_dart_callout_type = 2132087370;
}
