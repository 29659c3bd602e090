/*
 * Declares, as Apollo compiled selections, a vertical shelf: its ID, tracking ID and type, an
 * optional title and subtitle, a list of content contexts, and a paged content connection whose
 * edges point to streams, videos, clips, games or tags. Polymorphic fields select __typename
 * together with one CompiledFragment per possible type. Each inline fragment spreads the __root of
 * another selections object, so this tree reuses those field sets instead of repeating them. Data
 * runs from root to content, then edges, then node or metadata, and separately from root to
 * contentContext. Every private list sits above the lists that reference it because Kotlin
 * initializes object properties in textual order.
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
import tv.twitch.gql.type.ShelfContent
import tv.twitch.gql.type.ShelfContentConnection
import tv.twitch.gql.type.ShelfContentEdge
import tv.twitch.gql.type.ShelfContentMetadata
import tv.twitch.gql.type.ShelfTitle
import tv.twitch.gql.type.User
import tv.twitch.gql.type.VerticalContentContext
import tv.twitch.gql.type.VerticalShelfType

public object VerticalShelfFragmentSelections {
  /**
   * Selected for a stream's broadcaster. __typename lets the runtime check the User type condition
   * before it applies the guest star session fields from
   * GuestStarSessionDetailsFragmentSelections.
   */
  private val __broadcaster: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(GuestStarSessionDetailsFragmentSelections.__root).build()
  )

  private val __onStream: List<CompiledSelection> = listOf(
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
    ).condition(listOf(
        CompiledCondition(
          "includeGuestStarSessionDetails",
          false
        )
      )).selections(__broadcaster).build()
  )

  /**
   * Each per-type list repeats __typename inside the inline fragment and then spreads the matching
   * named fragment's __root, so Video nodes carry the VodModelFragmentSelections fields.
   */
  private val __onVideo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Video",
      possibleTypes = listOf("Video")
    ).selections(VodModelFragmentSelections.__root).build()
  )

  private val __onClip: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Clip",
      possibleTypes = listOf("Clip")
    ).selections(ClipModelFragmentSelections.__root).build()
  )

  private val __onGame: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Game",
      possibleTypes = listOf("Game")
    ).selections(GameModelFragmentSelections.__root).build()
  )

  private val __onTag: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Tag",
      possibleTypes = listOf("Tag")
    ).selections(TagModelFragmentSelections.__root).build()
  )

  /**
   * node can be any of five types, and __typename decides which fragment applies. A node whose
   * __typename is Video gets only the __onVideo fields, and a typename outside the five listed
   * gets __typename alone.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Stream",
      possibleTypes = listOf("Stream")
    ).selections(__onStream).build(),
    CompiledFragment.Builder(
      typeCondition = "Video",
      possibleTypes = listOf("Video")
    ).selections(__onVideo).build(),
    CompiledFragment.Builder(
      typeCondition = "Clip",
      possibleTypes = listOf("Clip")
    ).selections(__onClip).build(),
    CompiledFragment.Builder(
      typeCondition = "Game",
      possibleTypes = listOf("Game")
    ).selections(__onGame).build(),
    CompiledFragment.Builder(
      typeCondition = "Tag",
      possibleTypes = listOf("Tag")
    ).selections(__onTag).build()
  )

  /**
   * __title and __subtitle hold the same selections as __title1 and __subtitle1; each position in
   * the tree, shelf metadata or the shelf itself, gets its own list.
   */
  private val __title: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ShelfTitle",
      possibleTypes = listOf("ShelfTitle")
    ).selections(ShelfTitleFragmentSelections.__root).build()
  )

  private val __subtitle: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ShelfTitle",
      possibleTypes = listOf("ShelfTitle")
    ).selections(ShelfTitleFragmentSelections.__root).build()
  )

  /**
   * hasLive and title must be present whenever metadata is returned, while subtitle may be null,
   * and metadata itself is nullable on each edge.
   */
  private val __metadata: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasLive",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = ShelfTitle.type.notNull()
    ).selections(__title).build(),
    CompiledField.Builder(
      name = "subtitle",
      type = ShelfTitle.type
    ).selections(__subtitle).build()
  )

  /**
   * cursor and trackingID are non-null on every edge, but node and metadata may be null.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cursor",
      type = Cursor.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "trackingID",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = ShelfContent.type
    ).selections(__node).build(),
    CompiledField.Builder(
      name = "metadata",
      type = ShelfContentMetadata.type
    ).selections(__metadata).build()
  )

  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * edges is a nullable list of non-null ShelfContentEdge entries ([ShelfContentEdge!]), so the
   * list may be null but never holds null entries. pageInfo is non-null and carries only
   * hasNextPage.
   */
  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = ShelfContentEdge.type.notNull().list()
    ).selections(__edges).build(),
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(__pageInfo).build()
  )

  /**
   * These are the Game and Tag fragments for contentContext. They have the same content as
   * __onGame and __onTag but are kept as separate lists for this path.
   */
  private val __onGame1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Game",
      possibleTypes = listOf("Game")
    ).selections(GameModelFragmentSelections.__root).build()
  )

  private val __onTag1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Tag",
      possibleTypes = listOf("Tag")
    ).selections(TagModelFragmentSelections.__root).build()
  )

  /**
   * Each contentContext entry can be a Game or a Tag, and __typename picks whether __onGame1 or
   * __onTag1 applies to that element.
   */
  private val __contentContext: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Game",
      possibleTypes = listOf("Game")
    ).selections(__onGame1).build(),
    CompiledFragment.Builder(
      typeCondition = "Tag",
      possibleTypes = listOf("Tag")
    ).selections(__onTag1).build()
  )

  private val __title1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ShelfTitle",
      possibleTypes = listOf("ShelfTitle")
    ).selections(ShelfTitleFragmentSelections.__root).build()
  )

  private val __subtitle1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ShelfTitle",
      possibleTypes = listOf("ShelfTitle")
    ).selections(ShelfTitleFragmentSelections.__root).build()
  )

  /**
   * content, id, trackingID and type must always be present. contentContext is a nullable list of
   * non-null entries, and title and subtitle may be null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "content",
      type = ShelfContentConnection.type.notNull()
    ).selections(__content).build(),
    CompiledField.Builder(
      name = "contentContext",
      type = VerticalContentContext.type.notNull().list()
    ).selections(__contentContext).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "trackingID",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = ShelfTitle.type
    ).selections(__title1).build(),
    CompiledField.Builder(
      name = "subtitle",
      type = ShelfTitle.type
    ).selections(__subtitle1).build(),
    CompiledField.Builder(
      name = "type",
      type = VerticalShelfType.type.notNull()
    ).build()
  )
}
