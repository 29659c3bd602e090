/*
 * Describes for Apollo how a game is fetched by its slug variable, sharing the GameModelFragment
 * selections with the lookup by id so both read the same fields.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.GameModelFragmentSelections
import tv.twitch.gql.type.Game
import tv.twitch.gql.type.GraphQLString

public object CategoryQueryBySlugQuerySelections {
  private val __game: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull())
        .build(),
    CompiledFragment.Builder(
      typeCondition = "Game",
      possibleTypes = listOf("Game")
    ).selections(GameModelFragmentSelections.__root).build()
  )


  /**
   * Only the argument differs from the id lookup: game takes slug, bound to the variable of the
   * same name, and the field itself is nullable.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "game", type = Game.type)
        .arguments(listOf(
          CompiledArgument.Builder("slug", CompiledVariable("slug")).build()
        ))
        .selections(__game)
        .build()
  )
}
