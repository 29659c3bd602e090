/*
 * Holds static integer resource identifiers for five layouts: audio, image, video and default
 * previews, and an input view.
 */
package tv.twitch.android.shared.vieweralerts;

public final class R$layout {
    public static int viewer_alert_customization_audio_preview = 2131625199;
    public static int viewer_alert_customization_image_preview = 2131625200;
    public static int viewer_alert_customization_input_view = 2131625201;
    public static int viewer_alert_customization_video_preview = 2131625202;
    public static int viewer_alert_cutomization_default_preview = 2131625203;
}
