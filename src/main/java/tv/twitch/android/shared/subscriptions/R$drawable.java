/*
 * Resource IDs for the subscription screens' images: gift tile and interval selector backgrounds,
 * each with an overlay variant, plus a ghost overlay, decorative rays, a tab icon background and a
 * benefit avatar.
 */
package tv.twitch.android.shared.subscriptions;

public final class R$drawable {
    public static int bg_anonymous_gift_tile = 2131230944;
    public static int bg_anonymous_gift_tile_overlay = 2131230945;
    public static int bg_ghost_overlay = 2131230961;
    public static int bg_offer_interval_selector = 2131230964;
    public static int bg_offer_interval_selector_overlay = 2131230965;
    public static int ic_background_decorational_rays = 2131231661;
    /**
     * Six numbered static gift bundle images, which match by number the six gift_bundle_1 to
     * gift_bundle_6 entries in R$raw.
     */
    public static int static_gift_bundle_1 = 2131232785;
    public static int static_gift_bundle_2 = 2131232786;
    public static int static_gift_bundle_3 = 2131232787;
    public static int static_gift_bundle_4 = 2131232788;
    public static int static_gift_bundle_5 = 2131232789;
    public static int static_gift_bundle_6 = 2131232790;
    public static int tab_icon_background = 2131232830;
    public static int turbo_benefit_avatar = 2131232885;
}
