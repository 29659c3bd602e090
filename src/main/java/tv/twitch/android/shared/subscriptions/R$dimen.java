/*
 * Resource IDs for subscription UI sizes: gift bundle height and minimum width, tab layout and
 * indicator heights, landscape overlay margins, marquee dot size and height, and the minimum SKU
 * width.
 */
package tv.twitch.android.shared.subscriptions;

public final class R$dimen {
    public static int gift_bundle_height = 2131165797;
    public static int gift_bundle_min_width = 2131165798;
    public static int icon_tab_layout_height = 2131165857;
    public static int landscape_subscription_overlay_margin = 2131165869;
    public static int landscape_subscription_overlay_tab_view_margin = 2131165871;
    public static int sub_marquee_page_indicator_dot_size = 2131166791;
    public static int sub_marquee_portrait_variant_height = 2131166792;
    public static int sub_sku_min_width = 2131166795;
    public static int tab_indicator_height = 2131166808;
}
