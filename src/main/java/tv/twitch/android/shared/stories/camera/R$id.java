/*
 * Holds the int resource ids of the camera screen's views, from the viewfinder and control
 * containers to the permission prompt and the record callout. Like the sibling resource classes,
 * the fields are static but not final, so each use reads the current value.
 */
package tv.twitch.android.shared.stories.camera;

public final class R$id {
    public static int camera_mode_selector_compose_view = 2131428130;
    public static int capture_button_container = 2131428159;
    public static int controls_container = 2131428635;
    public static int countdown_timer_container = 2131428680;
    public static int flash_button = 2131429329;
    public static int flash_button_container = 2131429330;
    public static int flip_camera_button = 2131429334;
    public static int flip_camera_button_container = 2131429335;
    public static int grant_access_button = 2131429528;
    public static int permission_description = 2131430642;
    public static int permission_view_container = 2131430649;
    public static int record_video_callout = 2131431194;
    public static int view_finder = 2131432456;
}
