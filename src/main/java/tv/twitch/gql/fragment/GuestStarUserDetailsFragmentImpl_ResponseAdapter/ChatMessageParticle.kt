/*
 * Holds one parsed chat message particle: its text plus optional content, whose __typename picks
 * at most one matching typed view, each wrapping a chat history fragment.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

/**
 * Message text particle
 */
data class ChatMessageParticle(
  val text: String,
  val content: Content?,
) : Executable.Data {
  /**
   * Content of the message particle
   */
  data class Content(
    val __typename: String,
    val onCheermoteToken: OnCheermoteToken?,
    val onEmote: OnEmote?,
    val onUser: OnUser?,
  )

  /**
   * Represents a cheermote token
   */
  data class OnCheermoteToken(
    val __typename: String,
    val chatHistoryCheermoteFragment: ChatHistoryCheermoteFragment,
  )

  /**
   * Emote view of the content, wrapping a chat history emote fragment.
   */
  data class OnEmote(
    val __typename: String,
    val chatHistoryChatEmoteFragment: ChatHistoryChatEmoteFragment,
  )

  /**
   * User view of the content, wrapping a chat history mention fragment.
   */
  data class OnUser(
    val __typename: String,
    val chatHistoryMentionFragment: ChatHistoryMentionFragment,
  )
}
