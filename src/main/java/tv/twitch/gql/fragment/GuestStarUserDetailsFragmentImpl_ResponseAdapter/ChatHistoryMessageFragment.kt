/*
 * Immutable data classes hold one chat history message from a GraphQL response: its id, send time,
 * text split into fragments that may carry emote ids, and an optional sender with display badges.
 * Implementing Executable.Data lets Apollo treat the whole tree as operation data.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class ChatHistoryMessageFragment(
  val id: String,
  val sentAt: String,
  val content: Content,
  val sender: Sender?,
) : Executable.Data {
  data class Content(
    val text: String,
    val fragments: List<Fragment>,
  )

  data class Fragment(
    val text: String,
    val content: Content1?,
  )

  /**
   * __typename names the concrete type of this content; onEmote carries the emote fields and may
   * be null.
   */
  data class Content1(
    val __typename: String,
    val onEmote: OnEmote?,
  )

  data class OnEmote(
    val emoteID: String?,
    val setID: String?,
    val token: String?,
  )

  data class Sender(
    val id: String,
    val login: String,
    val chatColor: String?,
    val displayName: String,
    val displayBadges: List<DisplayBadge>,
  )

  data class DisplayBadge(
    val id: String,
    val setID: String,
    val version: String,
  )
}
