/*
 * Lists the user's purchased items, each paired with its store product details. Each store product
 * type is handled in two steps. First the billing client is asked for purchases, and only those in
 * the PURCHASED state are kept. Then product details are fetched for the SKUs of those purchases.
 * Results for in-app products and subscriptions are merged into one list, and a non-OK purchase
 * response yields an empty list for that type rather than an error.
 */
package tv.twitch.android.shared.billing.purchase

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetailsParams
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.fetchers.BaseFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.shared.billing.RxBillingClient
import tv.twitch.android.shared.billing.models.PurchaseSkuDetails
import tv.twitch.android.shared.billing.models.getPurchaseSku

class PurchaseFetcher @Inject constructor(
    internal val billingClient: RxBillingClient
) : BaseFetcher<Unit, List<PurchaseSkuDetails>>(RefreshPolicy.createDefault()) {

    /**
     * For example, if purchase A is PURCHASED with SKU x and purchase B is pending with SKU y,
     * only x is requested. A details map of {x: d} then yields [PurchaseSkuDetails(A, d)].
     */
    private fun queryPurchaseSkuDetailsByType(
        @BillingClient.SkuType skuType: String
    ): Single<List<PurchaseSkuDetails>> =
        billingClient
            .queryPurchasesAsync(skuType)
            .flatMap { purchaseResult ->
                val purchaseResponseCode = purchaseResult.billingResult.responseCode
                if (purchaseResponseCode == BillingClient.BillingResponseCode.OK) {
                    val purchases =
                        purchaseResult.purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    // Purchases whose SKU resolves to null are left out of the request. Despite
                    // the name this is a list, so a SKU shared by several purchases is requested
                    // more than once.
                    val purchasesSkuSet = purchases.mapNotNullTo(mutableListOf()) { it.getPurchaseSku() }
                    val skuDetailsParams = SkuDetailsParams.newBuilder()
                        .setSkusList(purchasesSkuSet)
                        .setType(skuType)
                        .build()
                    // Each returned detail is paired with the first purchase having the same SKU.
                    // Details with no matching purchase are dropped, and later purchases sharing
                    // that SKU get no entry.
                    billingClient.fetchSkuDetails(skuDetailsParams)
                        .flatMap { skuDetailsMap ->
                            Single.just(
                                skuDetailsMap
                                    .mapNotNull { (sku, skuDetails) ->
                                        purchases.firstOrNull { sku == it.getPurchaseSku() }
                                            ?.let { purchase ->
                                                PurchaseSkuDetails(
                                                    purchase,
                                                    skuDetails
                                                )
                                            }
                                    }
                            )
                        }
                } else {
                    Single.just(emptyList())
                }
            }

    /**
     * Both queries must succeed: an error from either fails the zipped result. In-app entries come
     * first, followed by subscriptions.
     */
    fun queryActivePurchases(): Single<List<PurchaseSkuDetails>> {
        return queryPurchaseSkuDetailsByType(BillingClient.SkuType.INAPP).zipWith(
            queryPurchaseSkuDetailsByType(BillingClient.SkuType.SUBS)
        ) { inAppPurchases, subs ->
            inAppPurchases + subs
        }
    }

    /**
     * Returns exactly the same stream as queryActivePurchases.
     */
    fun queryPurchasesToProcess(): Single<List<PurchaseSkuDetails>> {
        return queryActivePurchases()
    }
}
