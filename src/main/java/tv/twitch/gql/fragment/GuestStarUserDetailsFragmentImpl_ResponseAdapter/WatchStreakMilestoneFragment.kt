/*
 * Holds a watch-streak milestone plus two required Ints, threshold and bonus; the milestone's own
 * fields are carried by ViewerMilestoneFragment alongside its __typename.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Fragment

data class WatchStreakMilestoneFragment(
  val watchStreakMilestone: WatchStreakMilestone,
  val watchStreakThreshold: Int,
  val watchStreakCopoBonus: Int
) : Fragment.Data {
  data class WatchStreakMilestone(
    val __typename: String,
    val viewerMilestoneFragment: ViewerMilestoneFragment
  )
}
