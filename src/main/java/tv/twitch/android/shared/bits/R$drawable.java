/*
 * Holds the integer resource IDs of drawables: one decorative rays background and seven static
 * bits bundle images, each told apart only by the number at the end of its name.
 */
package tv.twitch.android.shared.bits;

public final class R$drawable {
    public static int ic_background_decorational_rays = 2131231661;
    /**
     * The seven number suffixes used here (95, 350, 550, 1050, 2550, 5550, 11500) are the same
     * ones used by the bundle entries in R$raw.
     */
    public static int static_bits_bundle_1050 = 2131232778;
    public static int static_bits_bundle_11500 = 2131232779;
    public static int static_bits_bundle_2550 = 2131232780;
    public static int static_bits_bundle_350 = 2131232781;
    public static int static_bits_bundle_550 = 2131232782;
    public static int static_bits_bundle_5550 = 2131232783;
    public static int static_bits_bundle_95 = 2131232784;
}
