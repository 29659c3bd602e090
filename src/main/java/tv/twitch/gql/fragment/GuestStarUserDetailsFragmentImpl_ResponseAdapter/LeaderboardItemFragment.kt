/*
 * Immutable leaderboard entry: Int rank and score, plus an optional user carrying id and
 * displayName.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class LeaderboardItemFragment(
  val rank: Int,
  val score: Int,
  val user: User?,
) : Executable.Data {
  data class User(
    val id: String,
    val displayName: String,
  )
}
