/*
 * Carries a mention's single non-null login string as Apollo result data.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class ChatHistoryMentionFragment(
  val login: String
) : Executable.Data
