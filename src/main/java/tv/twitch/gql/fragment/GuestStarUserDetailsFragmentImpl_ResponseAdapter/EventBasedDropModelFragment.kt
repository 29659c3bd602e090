/*
 * Holds decoded drop data: seven required fields and an optional list of benefit edges.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class EventBasedDropModelFragment(
  val id: String,
  val name: String,
  val claimDurationSeconds: Int,
  val startAt: String,
  val endAt: String,
  val missionName: String,
  val missionDescription: String,
  val benefitEdges: List<BenefitEdge>?
) : Executable.Data {
  /**
   * Pairs a type name with the fragment parsed from that same edge.
   */
  data class BenefitEdge(
    val __typename: String,
    val dropBenefitEdgeFragment: DropBenefitEdgeFragment
  )
}
