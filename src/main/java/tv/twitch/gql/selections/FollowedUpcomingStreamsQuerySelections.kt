/*
 * Describes the query for upcoming scheduled streams from followed channels as a static Apollo
 * selection tree. The path runs from followedUpcomingStreams to its edges and page info, and each
 * edge's node is filled in by the shared schedule-segment fragment. Lists are declared before the
 * parents that use them, because object properties are initialised in order and a forward
 * reference would still be null.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.ScheduleSegmentWithOwnerFragmentSelections
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.FollowedUpcomingStreamsConnection
import tv.twitch.gql.type.FollowedUpcomingStreamsEdge
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PageInfo
import tv.twitch.gql.type.ScheduleSegment

public object FollowedUpcomingStreamsQuerySelections {
  /**
   * __typename is sent beside the fragment so the runtime can check the node against the
   * ScheduleSegment type condition before it applies the fragment's fields.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ScheduleSegment",
      possibleTypes = listOf("ScheduleSegment")
    ).selections(ScheduleSegmentWithOwnerFragmentSelections.__root).build()
  )

  /**
   * cursor is non-null on every edge, so any edge can be handed back as the after variable, but
   * node may be null.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cursor",
      type = Cursor.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = ScheduleSegment.type
    ).selections(__node).build()
  )

  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * edges is notNull().list(), the reverse of the live-channels query: the list may be null, but
   * any edge in it is non-null.
   */
  private val __followedUpcomingStreams: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = FollowedUpcomingStreamsEdge.type.notNull().list()
    ).selections(__edges).build(),
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(__pageInfo).build()
  )

  /**
   * Each argument reads a variable of the same name, after, first and userID, so the requested
   * user is passed in directly and is not taken from the current session.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "followedUpcomingStreams",
      type = FollowedUpcomingStreamsConnection.type
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "after",
          value = CompiledVariable("after")
        ).build(),
        CompiledArgument.Builder(
          name = "first",
          value = CompiledVariable("first")
        ).build(),
        CompiledArgument.Builder(
          name = "userID",
          value = CompiledVariable("userID")
        ).build()
      )).selections(__followedUpcomingStreams).build()
  )
}
