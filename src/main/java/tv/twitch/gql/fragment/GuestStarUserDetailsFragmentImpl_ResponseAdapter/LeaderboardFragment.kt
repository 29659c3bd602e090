/*
 * Immutable leaderboard result model: an id, a list of edges whose optional nodes each wrap a
 * LeaderboardItemFragment with __typename, and an optional myPosition of the same shape.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class LeaderboardFragment(
  val id: String,
  val items: Items,
  val myPosition: MyPosition?,
) : Executable.Data {
  data class Items(
    val edges: List<Edge>,
  )

  data class Edge(
    val node: Node?,
  )

  data class Node(
    val __typename: String,
    val leaderboardItemFragment: LeaderboardItemFragment,
  )

  data class MyPosition(
    val __typename: String,
    val leaderboardItemFragment: LeaderboardItemFragment,
  )
}
