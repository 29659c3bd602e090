/*
 * Holds a channel's id, login and display name, plus a profile image URL that may be null.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class AutohostChannelFragment(
  val id: String,
  val login: String,
  val displayName: String,
  val profileImageURL: String?,
) : Executable.Data
