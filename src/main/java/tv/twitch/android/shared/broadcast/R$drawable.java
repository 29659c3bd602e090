/*
 * Integer resource ids for two background drawables of the broadcast control button.
 */
package tv.twitch.android.shared.broadcast;

public final class R$drawable {
    public static int bg_broadcast_control_button = 2131230948;
    public static int bg_control_button_inactive = 2131230954;
}
