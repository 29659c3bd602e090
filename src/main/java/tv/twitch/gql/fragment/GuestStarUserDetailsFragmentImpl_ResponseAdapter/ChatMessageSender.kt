/*
 * Holds a chat message's optional sender, whose id, login and display name are required, chat
 * color is optional, and badges may each be null.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class ChatMessageSender(
  val sender: Sender?
) : Executable.Data {
  data class Sender(
    val id: String,
    val chatColor: String?,
    val login: String,
    val displayName: String,
    val displayBadges: List<DisplayBadge?>
  )

  data class DisplayBadge(
    val setID: String,
    val version: String
  )
}
