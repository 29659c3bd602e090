/*
 * Query data for a user profile. id, login, displayName, createdAt and hasTurbo are required, the
 * other fields are nullable, and Roles holds an optional staff flag.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class UserModelFragment(
  val id: String,
  val login: String,
  val displayName: String,
  val primaryColorHex: String?,
  val chatColor: String?,
  val description: String?,
  val profileImageURL: String?,
  val bannerImageURL: String?,
  val roles: Roles?,
  val createdAt: String,
  val hasTurbo: Boolean,
) : Executable.Data {
  data class Roles(
    val isStaff: Boolean?,
  )
}
