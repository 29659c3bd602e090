/*
 * Integer layout-resource constant for this package, passed to layout inflation.
 */
package tv.twitch.android.shared.preview.blur;

public final class R$layout {
    public static int obscured_network_image_widget = 2131624723;
}
