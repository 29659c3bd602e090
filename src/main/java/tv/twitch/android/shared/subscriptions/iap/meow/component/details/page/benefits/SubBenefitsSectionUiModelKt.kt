/*
 * Returns a copy of a SubBenefitsSectionUiModel with a loaded bitmap attached to one kind of
 * benefit in subBenefitsList: Emotes, Badge or Intro. Each function maps the whole list and
 * rebuilds only entries of its subtype, so order and all other entries stay as they were.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits

import tv.twitch.android.shared.meow.helpers.BitmapResult

internal fun SubBenefitsSectionUiModel.updateEmoteBitmapResult(
    emoteBitmapResult: BitmapResult?
): SubBenefitsSectionUiModel {
    return copy(
        subBenefitsList = subBenefitsList.map { benefit ->
            when (benefit) {
                is SubscriptionBenefit.Emotes -> {
                    // A null result returns the benefit unchanged, so a missing load never clears
                    // a bitmap set earlier. Every Emotes entry in the list receives the same
                    // result.
                    emoteBitmapResult?.let { benefit.copy(emoteBitmapResult = emoteBitmapResult) } ?: benefit
                }
                else -> benefit
            }
        }
    )
}

internal fun SubBenefitsSectionUiModel.updateBadgeBitmapResult(
    badgeBitmapResult: BitmapResult?
): SubBenefitsSectionUiModel {
    return copy(
        subBenefitsList = subBenefitsList.map { benefit ->
            when (benefit) {
                is SubscriptionBenefit.Badge -> {
                    // The same null rule holds here: a null badge result keeps any earlier value.
                    badgeBitmapResult?.let { benefit.copy(badgeBitmapResult = badgeBitmapResult) } ?: benefit
                }
                else -> benefit
            }
        }
    )
}

internal fun SubBenefitsSectionUiModel.updateProfileImageBitmapResult(
    profileImageBitmapResult: BitmapResult?
): SubBenefitsSectionUiModel {
    return copy(
        subBenefitsList = subBenefitsList.map { benefit ->
            when (benefit) {
                is SubscriptionBenefit.Intro -> {
                    profileImageBitmapResult?.let { benefit.copy(profileImageBitmapResult = profileImageBitmapResult) } ?: benefit
                }
                else -> benefit
            }
        }
    )
}
