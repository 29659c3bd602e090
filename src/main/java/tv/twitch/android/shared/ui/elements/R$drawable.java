/*
 * Holds integer resource identifiers for drawable resources, which code passes to Android drawable
 * lookups to load images.
 */
package tv.twitch.android.shared.ui.elements;

public final class R$drawable {
    public static int new_item_indicator = 2131232398;
    public static int non_default_indicator = 2131232402;
    public static int tooltip_arrow_down = 2131232871;
    public static int tooltip_arrow_left = 2131232872;
    public static int tooltip_arrow_right = 2131232873;
    public static int tooltip_arrow_up = 2131232874;
}
