/*
 * Holds the integer resource IDs of the two dimensions that size a bits bundle: its height and its
 * minimum width.
 */
package tv.twitch.android.shared.bits;

public final class R$dimen {
    public static int bits_bundle_height = 2131165301;
    public static int bits_bundle_min_width = 2131165302;
}
