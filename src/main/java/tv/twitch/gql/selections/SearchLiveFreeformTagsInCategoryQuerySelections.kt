/*
 * Describes the selection tree that looks up a game by the name variable and reads stream ids
 * filtered by the freeformTags variable. Data flows from game to streams, then through a
 * __typename-guarded StreamConnection fragment, and finally to edges, node and id. Child lists
 * precede their parents because object properties initialize in declaration order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.Game
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Stream
import tv.twitch.gql.type.StreamConnection
import tv.twitch.gql.type.StreamEdge

object SearchLiveFreeformTagsInCategoryQuerySelections {
  private val __node: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = CompiledNotNullType(GraphQLID.type)
      ).build()
  )

  /**
   * Both the edge and its node are nullable here, so an edge may come back without a stream.
   */
  private val __edges: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "node",
          type = Stream.type
      ).selections(__node).build()
  )

  private val __onStreamConnection: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "edges",
          type = CompiledListType(StreamEdge.type)
      ).selections(__edges).build()
  )

  private val __streams: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "StreamConnection",
          possibleTypes = listOf("StreamConnection")
      ).selections(__onStreamConnection).build()
  )

  /**
   * first is fixed at 1 and includeRestricted at the single literal "SUB_ONLY_LIVE", so at most
   * one stream edge is requested per game, and only freeformTags varies between calls. Because the
   * variable is nested inside the options object, it is resolved when the field's cache key is
   * built.
   */
  private val __game: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "streams",
          type = StreamConnection.type
      ).arguments(listOf(
          CompiledArgument.Builder("first", 1).build(),
          CompiledArgument.Builder("options", mapOf(
            "freeformTags" to CompiledVariable("freeformTags"),
            "includeRestricted" to listOf("SUB_ONLY_LIVE")
          )).build()
      )).selections(__streams).build()
  )

  /**
   * The game field is keyed by the name variable, so each category name gets its own cache entry.
   */
  public val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "game",
          type = Game.type
      ).arguments(listOf(
          CompiledArgument.Builder("name", CompiledVariable("name")).build()
      )).selections(__game).build()
  )
}
