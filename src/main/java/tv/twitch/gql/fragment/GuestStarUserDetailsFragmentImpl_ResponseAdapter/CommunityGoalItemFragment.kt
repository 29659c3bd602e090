/*
 * Holds one decoded community goal item: required scalars and enums, an optional description,
 * optional start and end times, an optional image and a required default image, marked as
 * Executable.Data so Apollo adapters can build and write it.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.CommunityPointsCommunityGoalStatus
import tv.twitch.gql.type.CommunityPointsCommunityGoalType

data class CommunityGoalItemFragment(
  val id: String,
  val status: CommunityPointsCommunityGoalStatus,
  val backgroundColor: String,
  val durationDays: Int,
  val title: String,
  val description: String?,
  val image: Image?,
  val defaultImage: DefaultImage,
  val amountNeeded: Int,
  val pointsContributed: Int,
  val smallContribution: Int,
  val perStreamUserMaximumContribution: Int,
  val isInStock: Boolean,
  val startedAt: String?,
  val endedAt: String?,
  val type: CommunityPointsCommunityGoalType,
) : Executable.Data {
  /**
   * Pairs the object's __typename with the image fragment parsed from that same JSON object.
   */
  data class Image(
    val __typename: String,
    val communityPointsImageFragment: CommunityPointsImageFragment,
  )

  data class DefaultImage(
    val __typename: String,
    val communityPointsImageFragment: CommunityPointsImageFragment,
  )
}
