/*
 * Defines the signals a gift subscription purchase emits: data-free objects for verification
 * start, verification failure and payment-processing error, and data cases carrying gift type,
 * nullable quantity and display names for completed verification or successful payment processing.
 */
package tv.twitch.android.shared.subscriptions.purchasers

import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.pub.models.gifts.GiftType

sealed class GiftSubscriptionPurchaseEvent {
    object OnVerificationStarted : GiftSubscriptionPurchaseEvent()
    object OnVerificationFailed : GiftSubscriptionPurchaseEvent()
    object OnProcessAndroidPaymentError : GiftSubscriptionPurchaseEvent()

    data class OnVerificationCompleted(
        val giftType: GiftType,
        val quantity: Int?,
        val recipientDisplayName: String?
    ) : GiftSubscriptionPurchaseEvent()

    data class OnProcessAndroidPaymentSuccess(
        val productType: CommerceProductType,
        val channelDisplayName: String,
        val quantity: Int?
    ) : GiftSubscriptionPurchaseEvent()
}
