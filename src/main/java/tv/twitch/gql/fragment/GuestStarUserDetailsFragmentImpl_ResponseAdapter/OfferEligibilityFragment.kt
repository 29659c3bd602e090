package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.OfferIneligibilityReasonCode
import tv.twitch.gql.type.OfferPlatform

/**
 * Fragment to help determine whether a user is eligible for an offer. An ineligiblity reasonCode is
 * provided when the user is not eligible.
 */
data class OfferEligibilityFragment(
  val platform: OfferPlatform,
  val eligibility: Eligibility,
) : Executable.Data {
  /**
   * reasonCode may be null even when isEligible is false; the type does not tie the two together.
   */
  data class Eligibility(
    val isEligible: Boolean,
    val reasonCode: OfferIneligibilityReasonCode?,
  )
}
