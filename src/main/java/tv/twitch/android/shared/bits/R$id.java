/*
 * Holds the integer resource IDs that bits screens use to find their views inside inflated
 * layouts. The IDs cover the balance display, bundle list items, error messages, bonus bits
 * progress, campaign and promo panels, badges, cheermotes, and buttons for buying, closing and
 * learning more. Android compares these values only for equality when it looks up a view. A view
 * can be found by one of these IDs only if the layout that declares it has been inflated into the
 * hierarchy being searched.
 */
package tv.twitch.android.shared.bits;

public final class R$id {
    public static int badge_distance = 2131427850;
    public static int badge_text = 2131427853;
    public static int balance = 2131427855;
    public static int balance_img = 2131427858;
    public static int bit_icon = 2131427900;
    public static int bit_text = 2131427902;
    public static int bits_about_icon = 2131427903;
    /**
     * These five bits_bundle_ IDs together make up one purchasable bundle row: its title, its buy
     * button, and its discount, promo and "new" labels.
     */
    public static int bits_bundle_buy_button = 2131427905;
    public static int bits_bundle_discount_text = 2131427906;
    public static int bits_bundle_new = 2131427907;
    public static int bits_bundle_promo_text = 2131427908;
    public static int bits_bundle_title = 2131427909;
    public static int bits_button = 2131427910;
    public static int bits_error_icon = 2131427913;
    public static int bits_error_msg = 2131427914;
    public static int bits_img = 2131427918;
    public static int bits_info_panel_container = 2131427919;
    public static int bits_item_background = 2131427920;
    public static int bits_list_container = 2131427922;
    public static int bits_subtitle = 2131427930;
    public static int bits_title = 2131427931;
    /**
     * The bonus bits IDs cover a container, a progress view and separate used and total values, so
     * the used and total counts can be updated independently of the progress view.
     */
    public static int bonus_bits_container = 2131427944;
    public static int bonus_bits_progress = 2131427946;
    public static int bonus_bits_total = 2131427948;
    public static int bonus_bits_used = 2131427949;
    public static int bottom_sheet_title = 2131427991;
    public static int buy_bits_button = 2131428118;
    public static int campaign_cheer = 2131428135;
    /**
     * Campaign details have a separate portrait view and a separate landscape view, each with its
     * own ID, so code must pick the one that matches the current orientation.
     */
    public static int campaign_details_landscape = 2131428138;
    public static int campaign_details_portrait = 2131428139;
    public static int campaign_landscape_info_view = 2131428141;
    public static int campaign_logo = 2131428142;
    public static int campaign_portrait_info_view = 2131428145;
    public static int campaign_subtitle = 2131428147;
    public static int campaign_title = 2131428148;
    public static int cheermote_container = 2131428437;
    public static int close_button = 2131428494;
    public static int cur_badge = 2131428756;
    public static int current_bits_container = 2131428758;
    public static int emote_title = 2131429117;
    public static int grid_container = 2131429539;
    public static int learn_more = 2131429891;
    public static int loading_indicator = 2131429947;
    public static int next_badge = 2131430335;
    public static int next_badge_wrapper = 2131430337;
    /**
     * Promo IDs name the accent text, title, description, body text and button of a promo panel.
     */
    public static int promo_accent_text = 2131431068;
    public static int promo_bits_button = 2131431069;
    public static int promo_description = 2131431070;
    public static int promo_text = 2131431071;
    public static int promo_title = 2131431072;
    public static int show_all_text = 2131431580;
    public static int subtember_banner_web_view = 2131431959;
    public static int view_container = 2131432447;
}
