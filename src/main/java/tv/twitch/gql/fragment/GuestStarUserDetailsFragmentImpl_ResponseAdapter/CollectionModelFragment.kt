/*
 * Models a GraphQL collection result as immutable data: scalar details, a required page of items
 * with a total count and a next-page flag, and an optional owner that carries a channel fragment.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class CollectionModelFragment(
  val id: String,
  val description: String,
  val lengthSeconds: Int,
  val thumbnailURL: String?,
  val title: String,
  val updatedAt: String,
  val viewCount: Int?,
  val items: Items,
  val owner: Owner?,
) : Executable.Data {
  data class Items(
    val totalCount: Int,
    val pageInfo: PageInfo,
    val edges: List<Edge>,
  )

  data class PageInfo(
    val hasNextPage: Boolean,
  )

  data class Edge(
    val cursor: String,
    val node: Node,
  )

  /**
   * Only the typename is always present; the vod fragment may be null.
   */
  data class Node(
    val __typename: String,
    val vodModelFragment: VodModelFragment?,
  )

  data class Owner(
    val __typename: String,
    val channelModelFragment: ChannelModelFragment,
  )
}
