/*
 * Holds int resource ids for the capture button sizes; being non-final, they are read at run time,
 * not inlined.
 */
package tv.twitch.android.shared.stories.camera;

public final class R$dimen {
    public static int stories_camera_capture_button_expanded_size = 2131166767;
    public static int stories_camera_capture_button_inner_shape_size = 2131166768;
    public static int stories_camera_capture_button_size = 2131166769;
    public static int stories_camera_capture_expanded_button_inner_shape_size = 2131166770;
}
