/*
 * Holds one user's required id, login and display name plus optional color and image URL.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class GuestStarUserFragment(
  val id: String,
  val login: String,
  val displayName: String,
  val primaryColorHex: String?,
  val profileImageURL: String?,
) : Executable.Data
