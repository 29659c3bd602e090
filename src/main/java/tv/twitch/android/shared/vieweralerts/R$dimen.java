/*
 * Holds static integer resource identifiers for the default and selected width and height of a
 * customization container.
 */
package tv.twitch.android.shared.vieweralerts;

public final class R$dimen {
    public static int alert_viewer_customization_container_default_height = 2131165275;
    public static int alert_viewer_customization_container_default_width = 2131165276;
    public static int alert_viewer_customization_container_selected_height = 2131165277;
    public static int alert_viewer_customization_container_selected_width = 2131165278;
}
