/*
 * Declares the gifting calls as Rx Singles, each emitting one result or an error.
 */
package tv.twitch.android.shared.subscriptions.pub

import io.reactivex.Single
import tv.twitch.android.shared.subscriptions.pub.models.gifts.CommunityGiftSubscriptionProductModel
import tv.twitch.android.shared.subscriptions.pub.models.gifts.GiftSubInfo
import tv.twitch.android.shared.subscriptions.pub.models.gifts.GiftSubSettings
import tv.twitch.android.shared.subscriptions.pub.models.gifts.StandardGiftSubscriptionResponse

/**
 * The backend's gift subscription calls: offers, the user's gifting settings and cancelling a gift.
 */
interface SubscriptionGiftApi {
    /**
     * Standard gift offers are looked up for one channel and one recipient login.
     */
    fun getStandardGiftOffers(channelId: String, recipientLogin: String): Single<StandardGiftSubscriptionResponse>

    fun getUserGiftSubSettings(): Single<GiftSubSettings>

    /**
     * Both settings are sent together, and the Single emits the resulting settings model.
     */
    fun updateUserGiftSubSettings(giftsToFollowedChannelsOnly: Boolean, hideGiftCount: Boolean): Single<GiftSubSettings>

    fun getSubProductsForCommunityGifting(userId: Int): Single<List<CommunityGiftSubscriptionProductModel>>

    /**
     * Cancelling is keyed by origin id and product id and emits the gift's info.
     */
    fun cancelGiftSubscription(originId: String, productId: String): Single<GiftSubInfo>
}
