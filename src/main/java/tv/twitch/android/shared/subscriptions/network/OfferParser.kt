/*
 * Turns the eligibility part of a GraphQL offer response into the app's OfferEligibility model.
 * parseOfferEligibility checks the isEligible flag first. It reads the reason code only when the
 * offer is not eligible, and maps that code through parseIneligibilityReason.
 */
package tv.twitch.android.shared.subscriptions.network

import javax.inject.Inject

import tv.twitch.android.shared.subscriptions.pub.models.IneligibilityReason
import tv.twitch.android.shared.subscriptions.pub.models.OfferEligibility
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OfferEligibilityFragment
import tv.twitch.gql.type.OfferIneligibilityReasonCode

class OfferParser @Inject constructor() {

    /**
     * Several server codes collapse into one app reason. A null code, or any code not listed here,
     * falls to UNKNOWN instead of failing.
     */
    private fun parseIneligibilityReason(reason: OfferIneligibilityReasonCode?) =
        when (reason) {
            OfferIneligibilityReasonCode.NONE -> IneligibilityReason.NONE
            OfferIneligibilityReasonCode.USER_BLOCKED -> IneligibilityReason.BLOCKED
            OfferIneligibilityReasonCode.USER_BANNED -> IneligibilityReason.BANNED
            OfferIneligibilityReasonCode.COULD_NOT_VERIFY -> IneligibilityReason.COULD_NOT_VERIFY
            OfferIneligibilityReasonCode.ALREADY_PURCHASED -> IneligibilityReason.ALREADY_PURCHASED
            OfferIneligibilityReasonCode.MAX_TOKEN_BALANCE -> IneligibilityReason.MAX_TOKEN_BALANCE
            // These three distinct server codes all become OTHER, so callers cannot tell them
            // apart.
            OfferIneligibilityReasonCode.OTHER, OfferIneligibilityReasonCode.PENDING_ON_HOLD_SUBSCRIPTION, OfferIneligibilityReasonCode.MESSAGE_NOT_ALLOWED -> IneligibilityReason.OTHER
            else -> IneligibilityReason.UNKNOWN
        }

    /**
     * An eligible result carries no reason, so the reason code is ignored whenever isEligible is
     * true.
     */
    fun parseOfferEligibility(eligibilityFragment: OfferEligibilityFragment): OfferEligibility =
        if (eligibilityFragment.eligibility.isEligible) {
            OfferEligibility.Eligible
        } else {
            OfferEligibility.Ineligible(parseIneligibilityReason(eligibilityFragment.eligibility.reasonCode))
        }
}
