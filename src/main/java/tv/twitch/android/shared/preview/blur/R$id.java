/*
 * Integer view-id constants for this package, used when looking up views by id.
 */
package tv.twitch.android.shared.preview.blur;

public final class R$id {
    public static int aspect_ratio_image = 2131427734;
    public static int explanation_text = 2131429228;
    public static int image_widget = 2131429745;
    public static int privacy_icon = 2131431002;
}
