/*
 * Describes the first-page query for followed content, which returns live streams of channels the
 * current user follows and an optional shelf of featured clips. followedLiveUsers is paged by the
 * streamsCursor and streamsLimit variables. Each edge returns its cursor along with
 * pageInfo.hasNextPage, so a later request can continue after the last cursor. Two boolean
 * variables act as switches: includeGuestStarSessionDetails gates a fragment on each broadcaster,
 * and shouldGetFeaturedClips gates the whole shelves field. Lists are declared leaf first and
 * joined under __root.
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
import tv.twitch.gql.fragment.selections.ClipModelFragmentSelections
import tv.twitch.gql.fragment.selections.GuestStarSessionDetailsFragmentSelections
import tv.twitch.gql.fragment.selections.StreamModelWithFreeformTagsFragmentSelections
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.FollowedLiveUserConnection
import tv.twitch.gql.type.FollowedLiveUserEdge
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PageInfo
import tv.twitch.gql.type.Shelf
import tv.twitch.gql.type.ShelfConnection
import tv.twitch.gql.type.ShelfContent
import tv.twitch.gql.type.ShelfContentConnection
import tv.twitch.gql.type.ShelfContentEdge
import tv.twitch.gql.type.ShelfEdge
import tv.twitch.gql.type.Stream
import tv.twitch.gql.type.User

object FollowedContentFirstPageQuerySelections {
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  private val __broadcaster: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf(
      "User"
    )
    ).condition(listOf(CompiledCondition(
      "includeGuestStarSessionDetails",
      false
    )
    )).selections(selections =
        GuestStarSessionDetailsFragmentSelections.__root).build()
  )

  /**
   * Each stream gets the StreamModelWithFreeformTags fields under a Stream type condition, plus
   * its broadcaster with the conditional fragment above.
   */
  private val __stream: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Stream",
      possibleTypes = listOf(
      "Stream"
    )
    ).selections(selections =  StreamModelWithFreeformTagsFragmentSelections.__root).build(),
    CompiledField.Builder(
      name = "broadcaster",
      type = User.type
    ).selections(selections =  __broadcaster).build()
  )

  /**
   * These fields apply when a followed-live-user node is a User, and __node wraps them in that
   * type condition next to __typename.
   */
  private val __onUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "stream",
      type = Stream.type
    ).selections(selections =  __stream).build()
  )

  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf(
      "User"
    )
    ).selections(selections =  __onUser).build()
  )

  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cursor",
      type = Cursor.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = User.type
    ).selections(selections =  __node).build()
  )

  /**
   * pageInfo is non-null, and edges uses list().notNull(), so the list itself is non-null but its
   * items may be null, which is the reverse of the shelf edges below.
   */
  private val __followedLiveUsers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(selections =  __pageInfo).build(),
    CompiledField.Builder(
      name = "edges",
      type = FollowedLiveUserEdge.type.list().notNull()
    ).selections(selections =  __edges).build()
  )

  /**
   * includeRestricted is a fixed list holding SUB_ONLY_LIVE. after and first come from the
   * streamsCursor and streamsLimit variables, so page position and size are set per request.
   */
  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "followedLiveUsers",
      type = FollowedLiveUserConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "after",
        value = CompiledVariable("streamsCursor")
      ).build(),
      CompiledArgument.Builder(
        name = "first",
        value = CompiledVariable("streamsLimit")
      ).build(),
      CompiledArgument.Builder(
        name = "includeRestricted",
        value = listOf(
          "SUB_ONLY_LIVE"
        )
      ).build()
    )).selections(selections =  __followedLiveUsers).build()
  )

  private val __onClip: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Clip",
      possibleTypes = listOf(
      "Clip"
    )
    ).selections(selections =  ClipModelFragmentSelections.__root).build()
  )

  /**
   * The clip fields are nested twice. __node2 applies a Clip type condition whose selections are
   * __onClip, which applies the same condition again before ClipModelFragment. Each level carries
   * its own __typename.
   */
  private val __node2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Clip",
      possibleTypes = listOf(
      "Clip"
    )
    ).selections(selections =  __onClip).build()
  )

  private val __edges2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = ShelfContent.type
    ).selections(selections =  __node2).build()
  )

  /**
   * notNull().list() yields a nullable list of non-null ShelfContentEdge items, and the same
   * pattern is used for the shelf edges.
   */
  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = ShelfContentEdge.type.notNull().list()
    ).selections(selections =  __edges2).build()
  )

  /**
   * content is declared non-null on each shelf node, so a present shelf always has a content
   * connection to read edges from.
   */
  private val __node1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "content",
      type = ShelfContentConnection.type.notNull()
    ).selections(selections =  __content).build()
  )

  private val __edges1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cursor",
      type = Cursor.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = Shelf.type.notNull()
    ).selections(selections =  __node1).build()
  )

  private val __shelves: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = ShelfEdge.type.notNull().list()
    ).selections(selections =  __edges1).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type
    ).selections(selections =  __currentUser).build(),
    CompiledField.Builder(
      name = "shelves",
      type = ShelfConnection.type
    ).condition(listOf(CompiledCondition(
      "shouldGetFeaturedClips",
      false
    )
    )).arguments(listOf(
      CompiledArgument.Builder(
        name = "platform",
        value = "android"
      ).build(),
      CompiledArgument.Builder(
        name = "requestID",
        value = CompiledVariable("requestId")
      ).build(),
      CompiledArgument.Builder(
        name = "shelfGroupID",
        value = "FOLLOWED_FEATURED_CLIPS"
      ).build()
    )).selections(selections =  __shelves).build()
  )
}
