/*
 * Builds a Google Play Billing product-details query from a list of subscription IDs and passes it
 * to the Rx billing wrapper, which returns the details as a Single map.
 */
package tv.twitch.android.shared.turbo.purchase

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.shared.billing.RxBillingClient

class TurboSubscriptionPurchaser @Inject constructor(private val billingClient: RxBillingClient) {

    fun getProductDetails(skus: List<String>): Single<Map<String, ProductDetails>> {
        val googleProductList = mutableListOf<QueryProductDetailsParams.Product>()
        // Each ID becomes its own product entry of the SUBS type, in the order given and with any
        // duplicates kept.
        for (sku in skus) {
            val tmpProduct = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(sku)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            googleProductList.add(tmpProduct)
        }
        // Empty input returns an empty map at once, so the billing client is never asked to run a
        // query with no products.
        if(googleProductList.isEmpty()){
            return Single.just(emptyMap())
        }
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(googleProductList)
            .build()

        return billingClient.queryProductDetails(params)
    }
}
