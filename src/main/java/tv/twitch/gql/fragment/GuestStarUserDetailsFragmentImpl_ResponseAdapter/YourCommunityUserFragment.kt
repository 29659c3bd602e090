/*
 * Holds a user's display name, login, id, optional profile image URL and optional follower total,
 * nested in Followers.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class YourCommunityUserFragment(
  val displayName: String,
  val login: String,
  val id: String,
  val profileImageURL: String?,
  val followers: Followers?,
) : Executable.Data {
  data class Followers(
    val totalCount: Int?,
  )
}
