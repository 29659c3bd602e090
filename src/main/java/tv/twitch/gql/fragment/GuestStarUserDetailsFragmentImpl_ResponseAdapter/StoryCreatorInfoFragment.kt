/*
 * Holds a story creator's id, display name, optional image, color, live stream and last broadcast,
 * plus a nested following-info fragment.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class StoryCreatorInfoFragment(
  val __typename: String,
  val id: String,
  val displayName: String,
  val profileImageURL: String?,
  val primaryColorHex: String?,
  val stream: Stream?,
  val lastBroadcast: LastBroadcast?,
  val userFollowingInfoFragment: UserFollowingInfoFragment
) : Executable.Data {
  /**
   * A stream can be present with a null game or viewer count.
   */
  data class Stream(
    val game: Game?,
    val viewersCount: Int?
  )

  data class LastBroadcast(
    val startedAt: String?
  )

  data class Game(
    val name: String
  )
}
