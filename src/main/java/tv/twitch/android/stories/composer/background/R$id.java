/*
 * Holds the integer resource identifiers of views declared in this module's layouts. The binding
 * classes read these fields to look up each required child view, and to name a missing one in
 * their error message.
 */
package tv.twitch.android.stories.composer.background;

/**
 * The fields are static but not final, so they are not compile-time constants and are read each
 * time a lookup uses them.
 */
public final class R$id {
    public static int ad_container = 2131427567;
    public static int ad_overlay_frame = 2131427588;
    public static int ad_overlay_vaes_frame = 2131427591;
    public static int blur_background = 2131427939;
    public static int blurred_background_photo = 2131427941;
    public static int cc_tv = 2131428275;
    public static int error_frame = 2131429177;
    public static int interactive_photo_container = 2131429806;
    public static int overlay_frame = 2131430546;
    public static int photo_container = 2131430662;
    public static int playback_view_card = 2131430694;
    public static int playback_view_container = 2131430695;
    public static int player_container = 2131430698;
    public static int player_overlay_compose_view = 2131430707;
    public static int story_background_container = 2131431794;
    public static int story_photo_container = 2131431800;
    public static int story_video_container = 2131431803;
    public static int thumbnail = 2131432123;
}
