/*
 * Carries a cheermote's non-null prefix and integer bits amount as Apollo result data.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class ChatHistoryCheermoteFragment(
  val bitsAmount: Int,
  val prefix: String
) : Executable.Data
