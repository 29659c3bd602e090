/*
 * Holds the creator tint color and the benefit list that the marquee items read.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits

import androidx.compose.ui.graphics.Color

data class SubBenefitsSectionUiModel(
    val creatorColor: Color,
    val subBenefitsList: List<SubscriptionBenefit>
)
