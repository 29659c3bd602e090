/*
 * Immutable drop model: id, name, claimDurationSeconds, startAt and endAt strings, and an optional
 * list of benefit edges, each wrapping a DropBenefitEdgeFragment with __typename.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class ManualTriggerDropModelFragment(
  val id: String,
  val name: String,
  val claimDurationSeconds: Int,
  val startAt: String,
  val endAt: String,
  val benefitEdges: List<BenefitEdge>?,
) : Executable.Data {
  data class BenefitEdge(
    val __typename: String,
    val dropBenefitEdgeFragment: DropBenefitEdgeFragment,
  )

}
