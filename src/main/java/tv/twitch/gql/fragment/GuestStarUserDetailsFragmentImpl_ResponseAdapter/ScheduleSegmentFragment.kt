/*
 * Holds one parsed schedule segment as immutable data: required id, start time, title, flags and
 * base segment id, plus optional end time, repeat count and categories, each pairing a type name
 * with a game model fragment.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class ScheduleSegmentFragment(
  val id: String,
  val startAt: String,
  val categories: List<Category>?,
  val endAt: String?,
  val isCancelled: Boolean,
  val title: String,
  val hasReminder: Boolean,
  val repeatEndsAfterCount: Int?,
  val baseSegmentID: String,
) : Executable.Data {
  data class Category(
    val __typename: String,
    val gameModelFragment: GameModelFragment,
  )
}
