/*
 * Holds one whisper thread as read from a GraphQL response: its participants, a page of message
 * edges and the last message the user read, each wrapping a WhisperMessageFragment, plus the
 * unread count and archive and mute flags.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class WhisperThreadFragment(
  val id: String,
  val participants: List<Participant>,
  val messages: Messages?,
  val userLastMessageRead: UserLastMessageRead?,
  val unreadMessagesCount: Int,
  val isArchived: Boolean,
  val isMuted: Boolean,
) : Executable.Data {
  data class Participant(
    val login: String,
    val displayName: String,
    val id: String,
    val chatColor: String?,
  )

  data class Messages(
    val edges: List<Edge>,
  )

  data class Node(
    val __typename: String,
    val whisperMessageFragment: WhisperMessageFragment,
  )

  data class Edge(
    val node: Node,
  )

  data class UserLastMessageRead(
    val __typename: String,
    val whisperMessageFragment: WhisperMessageFragment,
  )
}
