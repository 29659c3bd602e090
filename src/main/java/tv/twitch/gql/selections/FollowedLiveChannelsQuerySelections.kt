/*
 * Describes, as a static Apollo selection tree, the query for live channels the current user
 * follows: currentUser, then followedLiveUsers, then its edges and page info, then each user's
 * stream and that stream's broadcaster. Each private list is the selection set of one level, and a
 * parent field points at it with selections(...). Kotlin fills an object's properties from top to
 * bottom, so a child list must be declared above the parent that uses it, or the parent would
 * capture null. Only __root is public, and it is the entry point for the whole tree.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.GuestStarSessionDetailsFragmentSelections
import tv.twitch.gql.fragment.selections.StreamModelWithFreeformTagsFragmentSelections
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.FollowedLiveUserConnection
import tv.twitch.gql.type.FollowedLiveUserEdge
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PageInfo
import tv.twitch.gql.type.Stream
import tv.twitch.gql.type.User

public object FollowedLiveChannelsQuerySelections {
  /**
   * Only hasNextPage is requested; together with each edge's cursor it is all a caller has for
   * paging.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * The GuestStar fragment uses a non-inverted condition, so its fields are part of the selection
   * only when the includeGuestStarSessionDetails variable is true. __typename is always requested
   * so the runtime can tell whether the User type condition matches.
   */
  private val __broadcaster: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).condition(listOf(
        CompiledCondition("includeGuestStarSessionDetails", false)
      )).selections(GuestStarSessionDetailsFragmentSelections.__root).build()
  )

  /**
   * The stream fragment applies on every Stream, with no condition, so only broadcaster's
   * GuestStar part is optional.
   */
  private val __stream: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Stream",
      possibleTypes = listOf("Stream")
    ).selections(StreamModelWithFreeformTagsFragmentSelections.__root).build(),
    CompiledField.Builder(
      name = "broadcaster",
      type = User.type
    ).selections(__broadcaster).build()
  )

  private val __onUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "stream",
      type = Stream.type
    ).selections(__stream).build()
  )

  /**
   * __typename comes first so the runtime can match the node against the User fragment that leads
   * on to the stream.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(__onUser).build()
  )

  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cursor",
      type = Cursor.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = User.type
    ).selections(__node).build()
  )

  /**
   * edges is list().notNull(): the list itself is never null, but single edges may be null, for
   * example [edge, null].
   */
  private val __followedLiveUsers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(__pageInfo).build(),
    CompiledField.Builder(
      name = "edges",
      type = FollowedLiveUserEdge.type.list().notNull()
    ).selections(__edges).build()
  )

  /**
   * after and first take the variables cursor and limit, so a caller passes an edge's cursor back
   * as cursor to get the next page. includeRestricted is a fixed literal, ["SUB_ONLY_LIVE"], and
   * no variable can change it.
   */
  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "followedLiveUsers",
      type = FollowedLiveUserConnection.type
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "after",
          value = CompiledVariable("cursor")
        ).build(),
        CompiledArgument.Builder(
          name = "first",
          value = CompiledVariable("limit")
        ).build(),
        CompiledArgument.Builder(
          name = "includeRestricted",
          value = listOf("SUB_ONLY_LIVE")
        ).build()
      )).selections(__followedLiveUsers).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type
    ).selections(__currentUser).build()
  )
}
