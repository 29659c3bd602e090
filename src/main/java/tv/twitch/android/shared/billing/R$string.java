/*
 * Exposes thirteen string resource identifiers as public static int fields, none of them final.
 */
package tv.twitch.android.shared.billing;

public final class R$string {
    public static int failed_to_connect = 2132084408;
    public static int failed_to_consume_purchases = 2132084409;
    public static int failed_to_launch_billing_flow = 2132084425;
    public static int failed_to_process_purchases = 2132084430;
    public static int failed_to_verify_purchase_x = 2132084440;
    /**
     * Despite the sku_json names, these fields hold only int identifiers here, like every other
     * field in this class.
     */
    public static int fifty_gift_sku_json = 2132084498;
    public static int five_gift_sku_json = 2132084521;
    public static int one_gift_sku_json = 2132085746;
    public static int ten_gift_sku_json = 2132087069;
    public static int tier1_sub_purchasable_sku_json = 2132087124;
    public static int tier1_sub_template_sku_json = 2132087125;
    public static int tracker_invalid_button_string_res = 2132087175;
    public static int two_gift_sku_json = 2132087313;
}
