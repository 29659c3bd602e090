/*
 * Describes a mutation that unfollows a game and reads the game back through __typename plus the
 * shared Game model fragment.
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
import tv.twitch.gql.type.UnfollowGamePayload

public object UnfollowGameMutationSelections {
  /**
   * Declared first because __unfollowGame reads it while the object initializes.
   */
  private val __game: List<CompiledSelection> = listOf(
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
   * game in the payload is nullable, so the mutation result may carry no game data.
   */
  private val __unfollowGame: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "game",
      type = Game.type
    ).selections(__game).build()
  )

  /**
   * input is an object literal with one field, gameID, fed from the variable of the same name
   * rather than from a whole input variable.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "unfollowGame",
      type = UnfollowGamePayload.type
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(
          name = "input",
          value = mapOf<String, Any?>(
            "gameID" to CompiledVariable("gameID")
          )
        ).build()
      )
    ).selections(__unfollowGame).build()
  )
}
