/*
 * Holds one badge's set ID, three image URLs, version and title, all required non-null strings.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class UserBadgeFragment(
  val setID: String,
  val imageUrlNormal: String,
  val imageUrlDouble: String,
  val imageUrlQuadruple: String,
  val version: String,
  val title: String,
) : Executable.Data
