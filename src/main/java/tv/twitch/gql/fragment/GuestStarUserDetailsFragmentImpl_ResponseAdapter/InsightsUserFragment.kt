/*
 * Carries a user's identity fields plus an optional partner flag and follower data, usable as
 * Apollo result data.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class InsightsUserFragment(
  val id: String,
  val login: String,
  val displayName: String,
  val profileImageURL: String?,
  val isPartner: Boolean?,
  val followers: Followers?
) : Executable.Data {

  /**
   * A null totalCount is distinct from a count of zero.
   */
  data class Followers(
    val totalCount: Int?
  )
}
