/*
 * Holds the int resource ids of the camera's error message strings.
 */
package tv.twitch.android.shared.stories.camera;

public final class R$string {
    public static int error_binding_use_cases = 2132084318;
    public static int error_finalize_video = 2132084332;
    public static int error_generate_image = 2132084333;
    public static int error_save_taken_photo = 2132084345;
}
