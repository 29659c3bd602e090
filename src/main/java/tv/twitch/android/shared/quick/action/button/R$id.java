/*
 * Holds the integer view ids for the image and the label inside a quick action button.
 */
package tv.twitch.android.shared.quick.action.button;

public final class R$id {
    public static int action_image = 2131427528;
    public static int action_label = 2131427529;
}
