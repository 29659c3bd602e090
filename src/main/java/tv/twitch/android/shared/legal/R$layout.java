/*
 * Holds the integer resource ID of the kftc_view layout as a static field.
 */
package tv.twitch.android.shared.legal;

public final class R$layout {
    public static int kftc_view = 2131624558;
}
