/*
 * Holds integer view IDs for the audio-ad overlay, such as the ad timer, advertiser text,
 * companion image and playing animation.
 */
package tv.twitch.android.feature.foreground.audio.ads;

public final class R$id {
    public static int ad_metadata_text = 2131427587;
    public static int ad_timer = 2131427600;
    public static int advertiser = 2131427620;
    public static int audio_ad_overlay_view = 2131427736;
    public static int audio_ads_dsa_container = 2131427738;
    public static int audio_playing_animation_image = 2131427743;
    public static int companion_image = 2131428547;
}
