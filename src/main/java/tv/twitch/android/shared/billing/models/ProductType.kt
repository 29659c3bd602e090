/*
 * Maps commerce product types onto the billing layer's four product kinds.
 */
package tv.twitch.android.shared.billing.models

import tv.twitch.android.shared.subscriptions.CommerceProductType

enum class ProductType {
    Bits,
    Subscription,
    GiftSubscription,
    Turbo;

    companion object {
        /**
         * Both gift kinds collapse into GiftSubscription, and Unknown yields null, so callers must
         * handle a missing type.
         */
        fun fromCommerceProductType(productType: CommerceProductType): ProductType? =
            when (productType) {
                CommerceProductType.Subscriptions -> Subscription
                CommerceProductType.StandardGift,
                CommerceProductType.CommunityGift -> GiftSubscription
                CommerceProductType.Bits -> Bits
                CommerceProductType.Turbo -> Turbo
                CommerceProductType.Unknown -> null
            }
    }
}
