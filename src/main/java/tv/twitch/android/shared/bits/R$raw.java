/*
 * Holds the integer resource IDs of seven raw bits bundle resources. Their number suffixes match
 * those of the static bundle drawables.
 */
package tv.twitch.android.shared.bits;

public final class R$raw {
    public static int bits_bundle_1050 = 2132017159;
    public static int bits_bundle_11500 = 2132017160;
    public static int bits_bundle_2550 = 2132017161;
    public static int bits_bundle_350 = 2132017162;
    public static int bits_bundle_550 = 2132017163;
    public static int bits_bundle_5550 = 2132017164;
    public static int bits_bundle_95 = 2132017165;
}
