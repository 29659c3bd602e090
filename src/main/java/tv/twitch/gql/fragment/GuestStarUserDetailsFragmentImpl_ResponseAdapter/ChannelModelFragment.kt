package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

/**
 * Contains information about a channel that may or may not be streaming.
 */
data class ChannelModelFragment(
  val __typename: String,
  val stream: Stream?,
  val channelModelWithoutStreamModelFragment: ChannelModelWithoutStreamModelFragment,
) : Executable.Data {
  /**
   * Null in the parent when the channel is not streaming; a stream may still have no game.
   */
  data class Stream(
    val id: String,
    val game: Game?,
  )

  /**
   * Both fields are non-null, so the adapter rejects a game without them.
   */
  data class Game(
    val id: String,
    val name: String,
  )
}
