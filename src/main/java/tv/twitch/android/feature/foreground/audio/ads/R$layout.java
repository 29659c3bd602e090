/*
 * Holds the integer layout ID of the audio ads view.
 */
package tv.twitch.android.feature.foreground.audio.ads;

public final class R$layout {
    public static int audio_ads_view = 2131623993;
}
