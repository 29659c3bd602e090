/*
 * Holds discount eligibility plus the old and new integer prices.
 */
package tv.twitch.android.shared.subscriptions.models.gifts

import androidx.annotation.Keep

@Keep
data class PromotionModel(
    val isEligibleForDiscount: Boolean,
    val oldPrice: Int,
    val newPrice: Int
)
