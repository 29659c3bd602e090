/*
 * Holds one community points prediction event as a GraphQL response, with nested classes for its
 * channel, creator, outcomes and winning outcome.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.PredictionEventStatus

/**
 * A community points prediction event
 */
data class CommunityPointsPredictionEventFragment(
  val id: String,
  val channel: Channel?,
  val createdAt: String,
  val createdBy: CreatedBy?,
  val endedAt: String?,
  val outcomes: List<Outcome>,
  val predictionWindowSeconds: Int,
  val status: PredictionEventStatus,
  val title: String,
  val winningOutcome: WinningOutcome?,
) : Executable.Data {
  data class Channel(
    val id: String,
  )

  /**
   * Here __typename gives the creator's concrete GraphQL type. onUser may be null, so the
   * creator's display name and id are available only when that part is present.
   */
  data class CreatedBy(
    val __typename: String,
    val onUser: OnUser?,
  )

  data class OnUser(
    val displayName: String,
    val id: String,
  )

  data class Outcome(
    val __typename: String,
    val communityPointsPredictionOutcomeFragment: CommunityPointsPredictionOutcomeFragment,
  )

  data class WinningOutcome(
    val id: String,
  )
}
