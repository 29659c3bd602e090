/*
 * Describes for Apollo how a game is looked up by the id variable and which of its fields are
 * read, reusing the GameModelFragment selections for the body.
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

public object CategoryQueryByIdQuerySelections {
  /**
   * __typename is read so the Game fragment's type condition can be checked against the returned
   * object; possibleTypes lists only Game, so only that type gets the fragment's fields.
   */
  private val __game: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull())
        .build(),
    CompiledFragment.Builder(
      typeCondition = "Game",
      possibleTypes = listOf("Game")
    ).selections(GameModelFragmentSelections.__root).build()
  )


  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "game", type = Game.type)
        .arguments(listOf(
          CompiledArgument.Builder("id", CompiledVariable("id")).build()
        ))
        .selections(__game)
        .build()
  )
}
