/*
 * Holds a parsed reactions summary for one content key: its id, content type, total count and an
 * optional per-reaction breakdown.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.ReactionsContentType

data class AggregateReactionsBreakdownByContentKeyFragment(
  val id: String,
  val type: ReactionsContentType,
  val totalCount: Int,
  val totalBreakdown: List<TotalBreakdown>?
) : Executable.Data {
  /**
   * Each breakdown entry pairs a non-null count with a required reaction.
   */
  data class TotalBreakdown(
    val count: Int,
    val reaction: Reaction
  )

  data class Reaction(
    val __typename: String,
    val reactionAssetMetadataFragment: ReactionAssetMetadataFragment
  )
}
