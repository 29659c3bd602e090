/*
 * Carries an emote's id and token, both nullable, as Apollo result data.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class ChatHistoryChatEmoteFragment(
  val id: String?,
  val token: String?
) : Executable.Data
