/*
 * Events raised by a subscription page, kept as a sealed hierarchy so a when over them can be
 * exhaustive. They cover dismissal, purchase results for own and gifted subscriptions, payment
 * processing progress, an Amazon connect request and entry into the Google Play purchase flow.
 */
package tv.twitch.android.shared.subscriptions.pager

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.models.SubscriptionProductViewModel

sealed class SubscriptionPageEvent {
    object DismissClicked : SubscriptionPageEvent()
    data class SubscriptionPurchased(
        val channelDisplayName: String,
        @StringRes val subtitleTextResId: Int,
        @ColorRes val colorResId: Int,
        @DrawableRes val drawableResId: Int,
    ) : SubscriptionPageEvent()
    data class CommunityGiftSubscriptionPurchased(val quantity: Int) : SubscriptionPageEvent()
    /**
     * The recipient name is nullable, so handlers must cope with a missing name.
     */
    data class StandardGiftSubscriptionPurchased(val recipientDisplayName: String?) : SubscriptionPageEvent()
    /**
     * Here quantity is nullable, unlike the non-null quantity of
     * CommunityGiftSubscriptionPurchased.
     */
    data class ProcessAndroidPaymentSucceeded(
        val channelDisplayName: String,
        val productType: CommerceProductType,
        val quantity: Int?,
    ) : SubscriptionPageEvent()
    data class ConnectAmazonClicked(val product: SubscriptionProductViewModel) : SubscriptionPageEvent()
    object PurchaseProcessingInitiated : SubscriptionPageEvent()
    object EnteringGooglePlayPurchaseFlow : SubscriptionPageEvent()
}
