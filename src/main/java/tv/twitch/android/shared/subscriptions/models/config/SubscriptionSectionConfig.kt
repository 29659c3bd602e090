/*
 * Bundles the offer selector, subscribe button, cancel button and Prime configs with a bottom
 * padding dimension resource into one subscription section setup.
 */
package tv.twitch.android.shared.subscriptions.models.config

import androidx.annotation.DimenRes

data class SubscriptionSectionConfig(
    val offerSelectorConfig: OfferSelectorConfig,
    val subscribeButtonConfig: SubscribeButtonConfig,
    val cancelButtonConfig: CancelButtonConfig,
    val primeConfig: PrimeConfig,
    @DimenRes val sectionBottomPaddingResId: Int
)
