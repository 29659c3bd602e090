/*
 * Holds the result of a broadcast-settings update, meaning the updated title with an optional game
 * name, or an error code; either part may be null.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.UpdateBroadcastSettingsErrorCode

data class UpdateBroadcastSettingsFragment(
  val broadcastSettings: BroadcastSettings?,
  val error: UpdateBroadcastSettingsErrorCode?
) : Executable.Data {
  data class BroadcastSettings(
    val title: String,
    val game: Game?
  )

  data class Game(
    val name: String
  )
}
