/*
 * Holds the integer resource IDs of the ten layouts that bits screens inflate. They include a
 * bottom sheet, a bundle item, info views for campaigns, promos and spending, a picker, a purchase
 * view, a learn-more view and a pending spend widget.
 */
package tv.twitch.android.shared.bits;

public final class R$layout {
    public static int bits_bottom_sheet_view = 2131624006;
    public static int bits_bundle_item = 2131624007;
    public static int bits_campaign_info_view = 2131624008;
    public static int bits_item = 2131624009;
    public static int bits_learn_more_view = 2131624010;
    public static int bits_picker_view = 2131624011;
    public static int bits_promo_info_view = 2131624012;
    public static int bits_purchase_view = 2131624013;
    public static int bits_spending_info_view = 2131624014;
    public static int pending_spend_bits_widget = 2131624760;
}
