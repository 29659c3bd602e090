/*
 * Holds a gift subscription product: its id, tier, optional emotes and gifting offers.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class StandardGiftSubscriptionProductFragment(
  val id: String,
  val tier: String,
  val emotes: List<Emote>?,
  val gifting: Gifting,
) : Executable.Data {
  data class Emote(
    val id: String?,
  )

  /**
   * Both the standard list and each entry's offer are nullable.
   */
  data class Gifting(
    val standard: List<Standard>?,
  )

  data class Standard(
    val offer: Offer?,
  )

  data class Offer(
    val __typename: String,
    val previewOfferFragment: PreviewOfferFragment,
  )
}
