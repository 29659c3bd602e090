/*
 * Describes a paged stream connection: a nullable list of edges, each with a cursor, a tracking ID
 * and a stream node, plus pageInfo.hasNextPage. The selection nests inward from __root to edges,
 * node and onStream, where the stream is read through
 * StreamModelWithFreeformTagsFragmentSelections and its broadcaster through the guest star
 * fragment. Whether broadcaster is requested depends on the includeGuestStarSessionDetails
 * operation variable.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PageInfo
import tv.twitch.gql.type.Stream
import tv.twitch.gql.type.StreamEdge
import tv.twitch.gql.type.User

public object StreamConnectionFragmentSelections {
  /**
   * Broadcaster user fields, supplied by GuestStarSessionDetailsFragmentSelections when __typename
   * is User.
   */
  private val broadcaster: List<CompiledSelection> = listOf(
        CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
        CompiledFragment.Builder(
                typeCondition = "User",
                possibleTypes = listOf("User")
            ).selections(selections = GuestStarSessionDetailsFragmentSelections.__root)
            .build()
  )

  private val onStream: List<CompiledSelection> = listOf(
        CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
        CompiledFragment.Builder(
                typeCondition = "Stream",
                possibleTypes = listOf("Stream")
            ).selections(selections = StreamModelWithFreeformTagsFragmentSelections.__root)
            .build(),
        CompiledField.Builder(name = "broadcaster",
                type = User.type
            ).condition(listOf(CompiledCondition("includeGuestStarSessionDetails", false)))
            .selections(broadcaster)
            .build()
  )

  /**
   * node is typed Stream and this fragment's sole possible type is Stream, so onStream applies
   * whenever the returned __typename is Stream.
   */
  private val node: List<CompiledSelection> = listOf(
        CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
        CompiledFragment.Builder(
                typeCondition = "Stream",
                possibleTypes = listOf("Stream")
            ).selections(selections = onStream)
            .build()
  )

  /**
   * cursor and trackingID are nullable scalars, and node is nullable too, so an edge can carry a
   * cursor without a stream.
   */
  private val edges: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "cursor",
                type = Cursor.type
            ).build(),
        CompiledField.Builder(name = "trackingID",
                type = GraphQLID.type
            ).build(),
        CompiledField.Builder(name = "node",
                type = Stream.type
            ).selections(node)
            .build()
  )

  /**
   * hasNextPage is non-null, so a pageInfo that is present must state whether another page
   * follows.
   */
  private val pageInfo: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "hasNextPage",
                type = GraphQLBoolean.type.notNull()
            ).build()
  )

  /**
   * edges has no notNull at either level, so both a missing list and null entries are valid;
   * pageInfo may also be null.
   */
  public val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "edges",
                type = StreamEdge.type.list()
            ).selections(edges)
            .build(),
        CompiledField.Builder(name = "pageInfo",
                type = PageInfo.type
            ).selections(pageInfo)
            .build()
  )
}
