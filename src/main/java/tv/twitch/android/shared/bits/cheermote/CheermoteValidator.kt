/*
 * Decides whether a cheermote can be offered by requiring three checks to pass: its campaign, its
 * type against an excluded set, and whether any tier qualifies. The && chain stops at the first
 * failure.
 */
package tv.twitch.android.shared.bits.cheermote

import tv.twitch.android.models.bits.Cheermote
import tv.twitch.android.models.bits.CheermoteType

/**
 * Decides whether a Cheermote may be offered in the bits picker.
 */
object CheermoteValidator {

    private val typesIneligibileForBitsPicker = setOf(
            CheermoteType.ANONYMOUS,
            CheermoteType.THIRD_PARTY,
            CheermoteType.DISPLAY_ONLY,
    )

    fun canCheermoteBeUsed(cheermote: Cheermote): Boolean {
        return isCampaignValidOrNull(cheermote) &&
                isCheermoteTypeEligibleForBitsPicker(cheermote) &&
                hasAnyTiersEligibleForBitsPicker(cheermote)
    }

    private fun hasAnyTiersEligibleForBitsPicker(cheermote: Cheermote): Boolean {
        // False for an empty tier list; the test reads each tier's second destructured component.
        return cheermote.tiers.any { (_, isVisible) -> isVisible }
    }

    private fun isCampaignValidOrNull(cheermote: Cheermote): Boolean {
        return cheermote.campaign == null || (cheermote.campaign?.campaignUserInfo?.canBeSponsored == true)
    }

    private fun isCheermoteTypeEligibleForBitsPicker(cheermote: Cheermote): Boolean {
        return cheermote.type !in typesIneligibileForBitsPicker
    }
}
