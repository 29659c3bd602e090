package tv.twitch.android.shared.billing.purchase

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import io.reactivex.Single
import tv.twitch.android.shared.billing.models.PurchaseVerificationStatus

/**
 * Checks a store purchase with the backend; the verification presenter asks every registered
 * verifier and keeps the first status from one that found the purchase.
 */
interface IPurchaseVerifier {
    fun verify(purchase: Purchase, skuDetails: SkuDetails): Single<PurchaseVerificationStatus>
}
