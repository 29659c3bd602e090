/*
 * Holds one page of a connection: each edge pairs an optional cursor with an optional node
 * wrapping a VodModelFragment, and pageInfo says whether another page follows.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class VideoConnectionFragment(
  val edges: List<Edge>?,
  val pageInfo: PageInfo?
) : Executable.Data {

  data class Edge(
    val node: Node?,
    val cursor: String?
  )

  data class Node(
    val __typename: String,
    val vodModelFragment: VodModelFragment
  )

  data class PageInfo(
    val hasNextPage: Boolean
  )
}
