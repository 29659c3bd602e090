/*
 * Holds the integer resource IDs of the acceptable use policy URL string and of four error
 * messages. The errors cover failures to fetch the balance and products, the product catalog, or
 * purchase availability, and failures to insert a purchase or launch billing.
 */
package tv.twitch.android.shared.bits;

public final class R$string {
    public static int bits_acceptable_use_policy_url = 2132082957;
    public static int error_fetching_bits_balance_and_products = 2132084327;
    public static int error_fetching_product_catalog = 2132084328;
    public static int error_fetching_purchase_availability = 2132084329;
    public static int error_insert_purchase_or_launch_billing_flow = 2132084338;
}
