/*
 * Describes a paged query for a game's clips: game(name: $name) { clips(after: $cursor, criteria:
 * $input, first: $limit) { edges { cursor node { ...ClipModelFragment } } } }. Each level is a
 * private list nested in the one above it. Each list is declared earlier than the list that embeds
 * it because the object's initializers run in order. No pageInfo is selected, so the per-edge
 * cursors are the only paging data returned.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.ClipModelFragmentSelections
import tv.twitch.gql.type.Clip
import tv.twitch.gql.type.ClipConnection
import tv.twitch.gql.type.ClipEdge
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.Game
import tv.twitch.gql.type.GraphQLString

public object ClipsByGameQuerySelections {
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Clip",
      possibleTypes = listOf("Clip")
    ).selections(ClipModelFragmentSelections.__root).build()
  )

  /**
   * cursor and node are both nullable, and edges is [ClipEdge] with nullable entries, so readers
   * of this shape must handle a null at each of these levels.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cursor",
      type = Cursor.type
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = Clip.type
    ).selections(__node).build()
  )

  private val __clips: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = ClipEdge.type.list()
    ).selections(__edges).build()
  )

  /**
   * The three arguments bind to the variables cursor, input and limit, and the operation's
   * variables must supply those names rather than the argument names. Because arguments are part
   * of the field, different values are stored as separate entries in Apollo's normalized cache.
   */
  private val __game: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "clips",
      type = ClipConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "after",
        value = CompiledVariable("cursor")
      ).build(),
      CompiledArgument.Builder(
        name = "criteria",
        value = CompiledVariable("input")
      ).build(),
      CompiledArgument.Builder(
        name = "first",
        value = CompiledVariable("limit")
      ).build()
    )).selections(__clips).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "game",
      type = Game.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "name",
        value = CompiledVariable("name")
      ).build()
    )).selections(__game).build()
  )
}
