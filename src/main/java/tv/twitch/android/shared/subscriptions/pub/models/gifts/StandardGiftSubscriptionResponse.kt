/*
 * Models a standard gift subscription result as either an error with a reason string or a success
 * carrying recipient and channel details, an emote count and the gift product.
 */
package tv.twitch.android.shared.subscriptions.pub.models.gifts

sealed class StandardGiftSubscriptionResponse {
    data class Error(val errorReason: String) : StandardGiftSubscriptionResponse()

    data class Success(
        val recipientUsername: String?,
        val recipientDisplayName: String?,
        val recipientProfileImageUrl: String?,
        val recipientBannerImageUrl: String?,
        val channelUsername: String?,
        val channelDisplayName: String?,
        val emoteCount: Int,
        val giftProductModel: GiftProductModel
    ) : StandardGiftSubscriptionResponse()
}
