/*
 * Describes the selection tree of the discovery tab query, which fetches two top-level fields: a
 * list of featured streams, gated on a variable, and a page of shelves. Each shelf carries
 * tracking data, a title and a connection of content edges whose node is a Stream, Video, Clip or
 * Game, each read through its own named fragment. Private lists are declared innermost first and
 * used by the lists after them, ending in __root. Kotlin initializes object properties in textual
 * order, so moving a list below one that uses it would leave it uninitialized when read.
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
import tv.twitch.gql.fragment.selections.GameModelFragmentSelections
import tv.twitch.gql.fragment.selections.GuestStarSessionDetailsFragmentSelections
import tv.twitch.gql.fragment.selections.ShelfTitleFragmentSelections
import tv.twitch.gql.fragment.selections.StreamModelWithFreeformTagsFragmentSelections
import tv.twitch.gql.fragment.selections.VodModelFragmentSelections
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.FeaturedStream
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PageInfo
import tv.twitch.gql.type.Shelf
import tv.twitch.gql.type.ShelfConnection
import tv.twitch.gql.type.ShelfContent
import tv.twitch.gql.type.ShelfContentConnection
import tv.twitch.gql.type.ShelfContentEdge
import tv.twitch.gql.type.ShelfEdge
import tv.twitch.gql.type.ShelfTitle
import tv.twitch.gql.type.SourceType
import tv.twitch.gql.type.Stream
import tv.twitch.gql.type.TrackingInfo
import tv.twitch.gql.type.User

public object DiscoveryTabQuerySelections {
  /**
   * The guest star fields apply to the broadcaster only when includeGuestStarSessionDetails is
   * true, since the condition is not inverted; when it is false only __typename is read.
   */
  private val __broadcaster: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        possibleTypes = listOf("User"),
        typeCondition = "User",
      ).condition(listOf(
        CompiledCondition(
          name = "includeGuestStarSessionDetails",
          inverted = false
        )
      )).selections(GuestStarSessionDetailsFragmentSelections.__root).build()
  )

  /**
   * A featured stream's fields come from StreamModelWithFreeformTagsFragmentSelections. Its
   * broadcaster is selected separately so the conditional guest star fragment can attach to it.
   */
  private val __stream: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        possibleTypes = listOf("Stream"),
        typeCondition = "Stream",
      ).selections(StreamModelWithFreeformTagsFragmentSelections.__root).build(),
      CompiledField.Builder(
        name = "broadcaster",
        type = User.type
      ).selections(__broadcaster).build()
  )

  /**
   * isSponsored and stream are both nullable, so a featured entry may lack either.
   */
  private val __featuredStreams: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "isSponsored",
        type = GraphQLBoolean.type
      ).build(),
      CompiledField.Builder(
        name = "stream",
        type = Stream.type
      ).selections(__stream).build()
  )

  /**
   * Only hasNextPage is read here; the position to continue from comes from each shelf edge's
   * cursor.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "hasNextPage",
        type = GraphQLBoolean.type.notNull()
      ).build()
  )

  /**
   * reasonType and rowName are required while reasonTarget and reasonTargetType are nullable;
   * since trackingInfo itself is non-null, every shelf has the first two.
   */
  private val __trackingInfo: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "reasonTarget",
        type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
        name = "reasonTargetType",
        type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
        name = "reasonType",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "rowName",
        type = GraphQLString.type.notNull()
      ).build()
  )

  /**
   * title reads only __typename directly; its other fields come from ShelfTitleFragmentSelections.
   */
  private val __title: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        possibleTypes = listOf("ShelfTitle"),
        typeCondition = "ShelfTitle",
      ).selections(ShelfTitleFragmentSelections.__root).build()
  )

  /**
   * Same content as __broadcaster but a separate list, used under shelf content rather than
   * featured streams, so editing one leaves the other unchanged.
   */
  private val __broadcaster1: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        possibleTypes = listOf("User"),
        typeCondition = "User",
      ).condition(listOf(
        CompiledCondition(
          name = "includeGuestStarSessionDetails",
          inverted = false
        )
      )).selections(GuestStarSessionDetailsFragmentSelections.__root).build()
  )

  /**
   * Used inside __node1 only when a content node's __typename is Stream; it reads the same stream
   * and broadcaster shape as featured streams.
   */
  private val __onStream: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        possibleTypes = listOf("Stream"),
        typeCondition = "Stream",
      ).selections(StreamModelWithFreeformTagsFragmentSelections.__root).build(),
      CompiledField.Builder(
        name = "broadcaster",
        type = User.type
      ).selections(__broadcaster1).build()
  )

  /**
   * Video, clip and game nodes add nothing beyond their named fragment, unlike the stream branch,
   * which also selects the broadcaster.
   */
  private val __onVideo: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        possibleTypes = listOf("Video"),
        typeCondition = "Video",
      ).selections(VodModelFragmentSelections.__root).build()
  )

  private val __onClip: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        possibleTypes = listOf("Clip"),
        typeCondition = "Clip",
      ).selections(ClipModelFragmentSelections.__root).build()
  )

  private val __onGame: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        possibleTypes = listOf("Game"),
        typeCondition = "Game",
      ).selections(GameModelFragmentSelections.__root).build()
  )

  /**
   * Each inline fragment matches on __typename, so a Stream node gets __onStream's fields and the
   * other three are skipped. A node matching none of the four types returns only __typename.
   */
  private val __node1: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        possibleTypes = listOf("Stream"),
        typeCondition = "Stream",
      ).selections(__onStream).build(),
      CompiledFragment.Builder(
        possibleTypes = listOf("Video"),
        typeCondition = "Video",
      ).selections(__onVideo).build(),
      CompiledFragment.Builder(
        possibleTypes = listOf("Clip"),
        typeCondition = "Clip",
      ).selections(__onClip).build(),
      CompiledFragment.Builder(
        possibleTypes = listOf("Game"),
        typeCondition = "Game",
      ).selections(__onGame).build()
  )

  /**
   * The campaign id, source type and tracking id are required on each content edge, so they are
   * present even when node is null.
   */
  private val __edges1: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "promotionsCampaignID",
        type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "sourceType",
        type = SourceType.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "trackingID",
        type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "node",
        type = ShelfContent.type
      ).selections(__node1).build()
  )

  /**
   * edges has type [ShelfContentEdge!]: the list itself may be null, but none of its elements may
   * be.
   */
  private val __content: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "edges",
        type = ShelfContentEdge.type.notNull().list()
      ).selections(__edges1).build()
  )

  /**
   * Every field selected on a shelf is non-null, so a present shelf always has an id, displayType,
   * tracking data, a title and a content connection; that connection's edges list can still be
   * null.
   */
  private val __node: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "displayType",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "trackingInfo",
        type = TrackingInfo.type.notNull()
      ).selections(__trackingInfo).build(),
      CompiledField.Builder(
        name = "title",
        type = ShelfTitle.type.notNull()
      ).selections(__title).build(),
      CompiledField.Builder(
        name = "content",
        type = ShelfContentConnection.type.notNull()
      ).selections(__content).build()
  )

  /**
   * cursor marks an edge's position; passing it back as the shelfCursor variable binds it to the
   * after argument of shelves.
   */
  private val __edges: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "cursor",
        type = Cursor.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "node",
        type = Shelf.type.notNull()
      ).selections(__node).build()
  )

  /**
   * pageInfo and each edge element are required in a returned connection, though shelves itself
   * and its edges list may be null.
   */
  private val __shelves: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "pageInfo",
        type = PageInfo.type.notNull()
      ).selections(__pageInfo).build(),
      CompiledField.Builder(
        name = "edges",
        type = ShelfEdge.type.notNull().list()
      ).selections(__edges).build()
  )

  /**
   * featuredStreams is requested only when includeFeaturedStreams is true, with a fixed first of 8
   * and the language variable. shelves binds after, first, langWeightedCCU and requestID to
   * variables, while platform is fixed to android; for example, shelfItemsCount = 5 asks for at
   * most five shelves after shelfCursor.
   */
  public val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "featuredStreams",
        type = FeaturedStream.type.list()
      ).condition(listOf(
        CompiledCondition(
          name = "includeFeaturedStreams",
          inverted = false
        )
      )).arguments(listOf(
        CompiledArgument.Builder(
          name = "first",
          value = 8
        ).build(),
        CompiledArgument.Builder(
          name = "language",
          value = CompiledVariable("language")
        ).build()
      )).selections(__featuredStreams).build(),
      CompiledField.Builder(
        name = "shelves",
        type = ShelfConnection.type
      ).arguments(listOf(
        CompiledArgument.Builder(
          name = "after",
          value = CompiledVariable("shelfCursor")
        ).build(),
        CompiledArgument.Builder(
          name = "first",
          value = CompiledVariable("shelfItemsCount")
        ).build(),
        CompiledArgument.Builder(
          name = "langWeightedCCU",
          value = CompiledVariable("langWeightedCCU")
        ).build(),
        CompiledArgument.Builder(
          name = "platform",
          value = "android"
        ).build(),
        CompiledArgument.Builder(
          name = "requestID",
          value = CompiledVariable("requestId")
        ).build()
      )).selections(__shelves).build()
  )
}
