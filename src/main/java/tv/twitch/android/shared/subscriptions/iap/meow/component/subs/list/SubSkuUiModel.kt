/*
 * Holds the display state for one subscription SKU row that SubSkuRow renders.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component.subs.list

data class SubSkuUiModel(
    val sku: String,
    val displayedPrice: String,
    val intervalPeriod: Int,
    val isFreeWithPrimeDisplayed: Boolean,
    val isEnabled: Boolean,
    val isPopular: Boolean,
    val isBeingPurchased: Boolean
)
