/*
 * Models a GraphQL fragment result as immutable data: a required game fragment plus optional
 * streams whose edges lead to broadcasters through nullable nodes.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class ColdStartSearchSuggestionStreamsFragment(
  val __typename: String,
  val streams: Streams?,
  val gameModelFragment: GameModelFragment,
) : Executable.Data {
  /**
   * The edge list may be null, and so may each edge's node, so check both.
   */
  data class Streams(
    val edges: List<Edge>?,
  )

  data class Edge(
    val node: Node?,
  )

  data class Node(
    val broadcaster: Broadcaster?,
  )

  data class Broadcaster(
    val __typename: String,
    val channelModelWithoutStreamModelFragment: ChannelModelWithoutStreamModelFragment,
  )
}
