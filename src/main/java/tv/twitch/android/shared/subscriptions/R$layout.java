/*
 * Resource IDs for the layouts of the subscription and gifting views, to be passed to a
 * LayoutInflater. Community gift content and its recycler item each come as a _default and an
 * _overlay layout with separate IDs, and subscription product content has default, overlay and
 * landscape meow variants. The product pager likewise has a plain and a meow layout. The theatre
 * overlay subscribe button has a normal layout and a debug menu layout.
 */
package tv.twitch.android.shared.subscriptions;

public final class R$layout {
    public static int community_gift_content_default = 2131624149;
    public static int community_gift_content_overlay = 2131624150;
    public static int community_gift_product_view = 2131624151;
    public static int community_gift_recycler_item_view_default = 2131624152;
    public static int community_gift_recycler_item_view_overlay = 2131624153;
    public static int follow_subscribe_button_view = 2131624382;
    public static int fragment_subscription_web_view = 2131624426;
    public static int progress_loader_default = 2131624873;
    public static int sub_info_container = 2131625048;
    public static int sub_tier_info_cta = 2131625054;
    public static int sub_tier_info_main_panel = 2131625055;
    public static int sub_tier_info_secondary_panel = 2131625056;
    public static int subscribe_button_view = 2131625058;
    public static int subscribe_success = 2131625059;
    public static int subscriber_emote_item = 2131625064;
    public static int subscription_benefit_item = 2131625065;
    public static int subscription_info_panel_header = 2131625072;
    public static int subscription_product_content_default = 2131625074;
    public static int subscription_product_content_meow_landscape_full = 2131625075;
    public static int subscription_product_content_overlay = 2131625076;
    public static int subscription_product_pager_view = 2131625078;
    public static int subscription_product_pager_view_meow = 2131625079;
    public static int subscription_product_view = 2131625087;
    public static int subscription_standard_gift_view = 2131625088;
    public static int theatre_overlay_subscribe_button_debug_menu = 2131625118;
    public static int theatre_overlay_subscribe_button_view = 2131625119;
}
