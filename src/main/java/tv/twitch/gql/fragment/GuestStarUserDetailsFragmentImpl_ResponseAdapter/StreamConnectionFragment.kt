/*
 * Holds a paged list of streams. The edge list and its entries may be null. Each node carries a
 * non-null OnStream with the stream's tag fragment and an optional broadcaster with guest star
 * session details. pageInfo tells whether another page follows.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

    data class StreamConnectionFragment(
      val edges: List<Edge?>?,
      val pageInfo: PageInfo?
    ) : Executable.Data {
      data class Edge(
        val cursor: String?,
        val trackingID: String?,
        val node: Node?
      )
    
      data class Node(
        val __typename: String,
        val onStream: OnStream
      )
    
      data class OnStream(
        val __typename: String,
        val broadcaster: Broadcaster?,
        val streamModelWithFreeformTagsFragment: StreamModelWithFreeformTagsFragment
      )
    
      data class PageInfo(
        val hasNextPage: Boolean
      )
    
      data class Broadcaster(
        val __typename: String,
        val guestStarSessionDetailsFragment: GuestStarSessionDetailsFragment
      )
    }
