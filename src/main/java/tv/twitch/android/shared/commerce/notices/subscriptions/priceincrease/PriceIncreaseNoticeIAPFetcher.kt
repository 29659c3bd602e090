/*
 * Builds one billing query for six subscription product ids, the three old-price ones followed by
 * the three new-price ones, and returns the billing client's product details as a Single of a
 * string-keyed map.
 */
package tv.twitch.android.shared.commerce.notices.subscriptions.priceincrease

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.shared.billing.RxBillingClient

class PriceIncreaseNoticeIAPFetcher @Inject constructor(
    private val billingClient: RxBillingClient
) {
    fun getProductDetails(): Single<Map<String, ProductDetails>> {
        // Every id is marked as a subscription product type, because these are subscription
        // products.
        val productList = oldPriceSkuList.plus(newPriceSkuList).map { sku ->
            QueryProductDetailsParams.Product.newBuilder().setProductId(sku)
                .setProductType(BillingClient.ProductType.SUBS).build()
        }
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        return billingClient.queryProductDetails(queryProductDetailsParams)
    }

    companion object {
        /**
         * The entries follow the same term order as newPriceSkuList: base, 3month, then 6month.
         */
        val oldPriceSkuList = listOf(
            "previous.template.tier1",
            "previous.template.tier1.3month",
            "previous.template.tier1.6month",
        )

        val newPriceSkuList = listOf(
            "tv.twitch.android.iap.subscription.template1.tier1",
            "tv.twitch.android.iap.subscription.template1.tier1.3month",
            "tv.twitch.android.iap.subscription.template1.tier1.6month",
        )
    }
}
