/*
 * Describes a paged top-games query. The games field takes four arguments from variables and
 * returns a connection whose edges carry a cursor, a trackingID and a Game node, plus
 * pageInfo.hasNextPage. The lists are built bottom-up, each child before the parent that passes it
 * to selections(). Object properties initialize in declaration order, so a child declared later
 * would still be null when its parent reads it.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.fragment.selections.GameModelFragmentSelections
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.Game
import tv.twitch.gql.type.GameConnection
import tv.twitch.gql.type.GameEdge
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PageInfo

public object TopGamesQuerySelections {
  private val __onGame: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Game",
      possibleTypes = listOf("Game")
    ).selections(
      selections = GameModelFragmentSelections.__root
    ).build()
  )

  /**
   * The node's Game fragment nests __onGame, which asks for __typename again and holds a second
   * Game fragment. As a result, GameModelFragmentSelections is applied two fragment levels below
   * node.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Game",
      possibleTypes = listOf("Game")
    ).selections(
      selections = __onGame
    ).build()
  )

  /**
   * cursor, trackingID and node are all nullable here, and only node gets a nested selection.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cursor",
      type = Cursor.type
    ).build(),
    CompiledField.Builder(
      name = "trackingID",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = Game.type
    ).selections(__node).build()
  )

  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * edges is a nullable list of non-null GameEdge items, because notNull() applies to the element
   * before list() wraps it. pageInfo itself is non-null.
   */
  private val __games: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = GameEdge.type.notNull().list()
    ).selections(__edges).build(),
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(__pageInfo).build()
  )

  /**
   * The after argument reads the variable named cursor, not after. The first, options and tags
   * arguments read variables with their own names.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "games",
      type = GameConnection.type
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(
          name = "after",
          value = CompiledVariable("cursor")
        ).build(),
        CompiledArgument.Builder(
          name = "first",
          value = CompiledVariable("first")
        ).build(),
        CompiledArgument.Builder(
          name = "options",
          value = CompiledVariable("options")
        ).build(),
        CompiledArgument.Builder(
          name = "tags",
          value = CompiledVariable("tags")
        ).build()
      )
    ).selections(__games).build()
  )
}
