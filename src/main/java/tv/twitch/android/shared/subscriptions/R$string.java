/*
 * Resource IDs for text shown when fetching, cancelling or buying subscription products and gifts
 * fails, and for retrieving unacknowledged subscriptions. They also include the terms-of-sale URL
 * string and an invalid benefit end date message.
 */
package tv.twitch.android.shared.subscriptions;

public final class R$string {
    public static int error_fetching_subscription_products = 2132084330;
    public static int error_fetching_subscription_products_for_sub_button = 2132084331;
    public static int failed_to_cancel_subscription_product = 2132084405;
    public static int failed_to_cancel_subscription_product_x_is_gift_y = 2132084406;
    public static int failed_to_fetch_community_gifts = 2132084411;
    public static int failed_to_fetch_standard_gifts = 2132084412;
    public static int failed_to_find_standard_gift_offer = 2132084414;
    public static int failed_to_purchase_subscription = 2132084431;
    public static int invalid_benefit_end_date_unacknowledged_subscription = 2132085074;
    public static int subscription_terms_of_sale_url = 2132086996;
    public static int unable_to_retrieve_unacknowledged_subscriptions = 2132087328;
}
