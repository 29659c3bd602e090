/*
 * Declares the compiled selection tree for the follow-game mutation: the followGame payload's
 * game, whose fields come from the shared Game model fragment with __typename requested alongside.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.GameModelFragmentSelections
import tv.twitch.gql.type.FollowGamePayload
import tv.twitch.gql.type.Game
import tv.twitch.gql.type.GraphQLString

public object FollowGameMutationSelections {
  private val __game: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Game",
      possibleTypes = listOf("Game")
    ).selections(GameModelFragmentSelections.__root).build()
  )

  private val __followGame: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "game",
      type = Game.type
    ).selections(__game).build()
  )

  /**
   * The input argument is an object literal built here, with only gameID bound to the operation
   * variable gameID; followGame and its game are both nullable, so a null payload ends the tree
   * there.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "followGame",
      type = FollowGamePayload.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = mapOf("gameID" to CompiledVariable("gameID"))
      ).build()
    )).selections(__followGame).build()
  )
}
