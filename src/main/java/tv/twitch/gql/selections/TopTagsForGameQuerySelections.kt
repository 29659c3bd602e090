/*
 * Describes a query for the top tags of one game. The game is looked up through the gameId and
 * gameName variables. Its tags field returns a nullable list of non-null Tag items, each filled
 * with __typename plus the shared Tag model fragment. Child lists come before their parents
 * because object properties initialize in declaration order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.fragment.selections.TagModelFragmentSelections
import tv.twitch.gql.type.Game
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Tag

public object TopTagsForGameQuerySelections {
  private val __tags: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Tag",
      possibleTypes = listOf("Tag")
    ).selections(
      selections = TagModelFragmentSelections.__root
    ).build()
  )

  /**
   * tagType is fixed to the literal TOP in the query, so only limit changes from call to call.
   */
  private val __game: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "tags",
      type = Tag.type.notNull().list()
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(
          name = "limit",
          value = CompiledVariable("limit")
        ).build(),
        CompiledArgument.Builder(
          name = "tagType",
          value = "TOP"
        ).build()
      )
    ).selections(__tags).build()
  )

  /**
   * The arguments are bound to the variables gameId and gameName, whose names differ from id and
   * name, so callers must supply the variables under those names.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "game",
      type = Game.type
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(
          name = "id",
          value = CompiledVariable("gameId")
        ).build(),
        CompiledArgument.Builder(
          name = "name",
          value = CompiledVariable("gameName")
        ).build()
      )
    ).selections(__game).build()
  )
}
