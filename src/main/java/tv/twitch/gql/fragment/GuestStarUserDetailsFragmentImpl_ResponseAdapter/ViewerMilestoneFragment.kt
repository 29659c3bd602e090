/*
 * Immutable result for one viewer milestone; every field except achievementTimestamp is non-null,
 * so the adapter must have found each one before building it.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.MilestoneCategoryType
import tv.twitch.gql.type.MilestoneShareStatusType

data class ViewerMilestoneFragment(
  val id: String,
  val category: MilestoneCategoryType,
  val `value`: String,
  val achievementTimestamp: String?,
  val shareStatus: MilestoneShareStatusType
) : Executable.Data
