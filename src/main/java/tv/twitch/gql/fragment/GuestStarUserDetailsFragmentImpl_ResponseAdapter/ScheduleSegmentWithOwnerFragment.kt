/*
 * Holds a schedule segment with its response type name and an optional channel, whose optional
 * owner carries id, display name and login plus an optional image URL and color.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class ScheduleSegmentWithOwnerFragment(
  val __typename: String,
  val channel: Channel?,
  val scheduleSegmentFragment: ScheduleSegmentFragment,
) : Executable.Data {
  data class Channel(
    val owner: Owner?,
  )

  data class Owner(
    val id: String,
    val profileImageURL: String?,
    val displayName: String,
    val login: String,
    val primaryColorHex: String?,
  )
}
