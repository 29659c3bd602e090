/*
 * Holds the quick action button's attribute array and the position of each attribute within that
 * array.
 */
package tv.twitch.android.shared.quick.action.button;

public final class R$styleable {
    /**
     * Each index points into the QuickActionButton array below, so color reads slot 0, image slot
     * 1 and text slot 2.
     */
    public static int QuickActionButton_color = 0;
    public static int QuickActionButton_image = 1;
    public static int QuickActionButton_text = 2;
    public static int[] QuickActionButton = {2130968965, 2130969360, 2130970059};
}
