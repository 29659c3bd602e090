/*
 * Holds the int resource ids of the camera layouts: the main screen, the permission screen, the
 * countdown, and the controls with their capture, flash and flip button parts.
 */
package tv.twitch.android.shared.stories.camera;

public final class R$layout {
    public static int stories_camera_controls = 2131624973;
    public static int stories_camera_controls_capture_button = 2131624974;
    public static int stories_camera_controls_flash_button = 2131624975;
    public static int stories_camera_controls_flip_camera_button = 2131624976;
    public static int stories_camera_countdown = 2131624977;
    public static int stories_camera_layout = 2131624978;
    public static int stories_camera_permission_layout = 2131624980;
}
