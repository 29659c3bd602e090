/*
 * Holds the integer drawable ID for the audio indicator outline.
 */
package tv.twitch.android.feature.gueststar;

public final class R$drawable {
    public static int audio_indicator_outline = 2131230921;
}
