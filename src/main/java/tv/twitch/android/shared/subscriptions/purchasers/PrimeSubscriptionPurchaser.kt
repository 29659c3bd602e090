/*
 * Buys a channel subscription with Prime by one of two paths. A product that carries a Prime offer
 * goes through the chevron offer processor. Any other product spends the current user's Prime
 * credit through the subscription API. Both paths turn the backend result into a
 * SubscriptionPurchaseResponse and tell listeners that verification started, then that it
 * completed or failed, with every callback posted to the Android main thread. Eligibility depends
 * on the Prime linking experiment and the cached Amazon status, and availability on the Google
 * Play purchaser.
 */
package tv.twitch.android.shared.subscriptions.purchasers

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.ui.kit.resources.R as UiKitR
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.provider.experiments.helpers.PrimeLinkingExperiment
import tv.twitch.android.shared.billing.models.PurchaseVerificationStatus
import tv.twitch.android.shared.subscriptions.amazon.AmazonAccountConnectionFetcher
import tv.twitch.android.shared.subscriptions.iap.SubscriptionPurchaseChevronProcessor
import tv.twitch.android.shared.subscriptions.models.SubscriptionProductViewModel
import tv.twitch.android.shared.subscriptions.pub.SubscriptionApi
import tv.twitch.android.shared.subscriptions.pub.SubscriptionEligibilityHelper
import tv.twitch.android.shared.subscriptions.pub.models.AmazonConnectionStatus
import tv.twitch.android.shared.subscriptions.pub.models.SpendPrimeSubscriptionCreditResponse
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductModel
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PrimeSubscriptionPurchaser @Inject constructor(
    private val subscriptionApi: SubscriptionApi,
    private val googlePlaySubscriptionPurchaser: GooglePlaySubscriptionPurchaser,
    private val primeLinkingExperiment: PrimeLinkingExperiment,
    private val twitchAccountManager: TwitchAccountManager,
    private val amazonAccountConnectionFetcher: AmazonAccountConnectionFetcher,
    private val subscriptionPurchaseChevronProcessor: SubscriptionPurchaseChevronProcessor
) {
    /**
     * Concurrent set backed by ConcurrentHashMap, so iterating it on the main thread in
     * notifyListeners does not throw if another thread changes the set meanwhile.
     */
    private val listeners = Collections.newSetFromMap(ConcurrentHashMap<SubscriptionUpdateListener, Boolean>())

    val iconResId: Int = R.drawable.ic_prime

    val colorResId: Int = UiKitR.color.twitch_purple

    /**
     * Reads the Google Play purchaser's availability anew on every access.
     */
    val isAvailable: Boolean
        get() = googlePlaySubscriptionPurchaser.isAvailable()

    /**
     * With Prime linking enabled, only the product tier decides. Otherwise the cached Amazon
     * status must also be Connected with hasPrime set, so a missing or non-Connected cached value
     * gives false even for an eligible tier.
     */
    fun isEligibleForPurchase(product: SubscriptionProductModel): Boolean {
        val productEligibleForPrime = SubscriptionEligibilityHelper.isProductEligibleForPrimeSubscription(product.tier)

        return if (primeLinkingExperiment.isPrimeLinkingEnabled()) {
            productEligibleForPrime
        } else {
            val isPrime = (amazonAccountConnectionFetcher.getCachedValue() as? AmazonConnectionStatus.Connected)?.hasPrime ?: false

            isPrime && productEligibleForPrime
        }
    }

    fun purchase(product: SubscriptionProductViewModel): Single<SubscriptionPurchaseResponse> {
        val channelId = product.model.channelId
        val channelName = product.model.channelDisplayName
        val productId = product.model.id
        val primeOfferModel = product.primeSubscriptionOfferModel

        // A non-null Prime offer selects the chevron path; null selects spending a Prime credit
        // for this user on this channel.
        return if (primeOfferModel != null) {
            subscriptionPurchaseChevronProcessor
                .processPurchaseOffer(primeOfferModel.offerId, 1, channelId.toString(), productId)
                .flatMap { purchaseVerificationStatus ->
                    val result = if (purchaseVerificationStatus is PurchaseVerificationStatus.Fulfilled) {
                        notifyListeners { it.onPurchaseVerificationCompleted(channelId, channelName) }
                        Single.just<SubscriptionPurchaseResponse>(SubscriptionPurchaseResponse.Success)
                    } else {
                        notifyListeners { it.onPurchaseVerificationFailed(channelId, channelName) }
                        Single.just<SubscriptionPurchaseResponse>(SubscriptionPurchaseResponse.Error.UnexpectedError(purchaseVerificationStatus.toString()))
                    }

                    result
                }
                .doOnSubscribe {
                    notifyListeners { it.onPurchaseVerificationStarted(channelId, channelName) }
                }
        } else {
            subscriptionApi.spendPrimeSubscriptionCredit(twitchAccountManager.userId.toString(), channelId.toString())
                    .flatMap { response ->
                        val (result, result_it) = if (response.errorCode != null) {
                            val error = when (response.errorCode) {
                                // These two codes map to Ineligible; any other non-null code
                                // becomes a generic UnexpectedError.
                                SpendPrimeSubscriptionCreditResponse.SpendSubscriptionCreditErrorCode.UNABLE_TO_SPEND,
                                SpendPrimeSubscriptionCreditResponse.SpendSubscriptionCreditErrorCode.TOO_MANY_RECENT_SPENDS -> SubscriptionPurchaseResponse.Error.Ineligible
                                else -> SubscriptionPurchaseResponse.Error.UnexpectedError("Unknown error spending prime credit")
                            }

                            Single.just<SubscriptionPurchaseResponse>(error) to { it: SubscriptionUpdateListener -> it.onPurchaseVerificationFailed(channelId, channelName) }
                        } else {
                            Single.just<SubscriptionPurchaseResponse>(SubscriptionPurchaseResponse.Success) to { it: SubscriptionUpdateListener -> it.onPurchaseVerificationCompleted(channelId, channelName) }
                        }

                        notifyListeners(result_it)
                        return@flatMap result
                    }
                    .doOnSubscribe { notifyListeners { it.onPurchaseVerificationStarted(channelId, channelName) } }
        }
    }

    /**
     * Posts the whole loop as one task via scheduleDirect, so listeners run on the main thread
     * whatever thread the Single emits on, and this call returns without waiting for them.
     */
    private fun notifyListeners(notify: (SubscriptionUpdateListener) -> Unit) {
        AndroidSchedulers.mainThread().scheduleDirect {
            listeners.forEach { listener -> notify(listener) }
        }
    }
}
