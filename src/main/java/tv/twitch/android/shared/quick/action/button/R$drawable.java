/*
 * Holds the integer resource id for the quick action button's background drawable.
 */
package tv.twitch.android.shared.quick.action.button;

public final class R$drawable {
    public static int quick_action_button_background = 2131232599;
}
