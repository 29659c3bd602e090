/*
 * Integer resource ID constants for the broadcast module's dimension values.
 */
package tv.twitch.android.broadcast;

public final class R$dimen {
    public static int drag_dismiss_bg_height = 2131165628;
    public static int overlay_alert_message_height = 2131166604;
}
