/*
 * Fetches the videos of a game found by name, with each connection filled in from the shared
 * VideoConnection fragment. The tree runs from game to videos, and videos carries the paging, sort
 * and type filter arguments. Lists are declared before the parents that use them, because object
 * properties are initialised in order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.VideoConnectionFragmentSelections
import tv.twitch.gql.type.Game
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.VideoConnection

public object GameVodsQuerySelections {
  private val __videos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "VideoConnection",
      possibleTypes = listOf("VideoConnection")
    ).selections(VideoConnectionFragmentSelections.__root).build()
  )

  /**
   * Four arguments are bound to variables with other names: after to vodCursor, first to vodCount,
   * sort to sortMethod, and types to types. To change a variable name, the matching operation
   * variable must be renamed too.
   */
  private val __game: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "videos",
      type = VideoConnection.type
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "after",
          value = CompiledVariable("vodCursor")
        ).build(),
        CompiledArgument.Builder(
          name = "first",
          value = CompiledVariable("vodCount")
        ).build(),
        CompiledArgument.Builder(
          name = "sort",
          value = CompiledVariable("sortMethod")
        ).build(),
        CompiledArgument.Builder(
          name = "types",
          value = CompiledVariable("types")
        ).build()
      )).selections(__videos).build()
  )

  /**
   * The game argument is name, but the variable is gameName, which keeps it apart from the video
   * variables in the same request.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "game",
      type = Game.type
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "name",
          value = CompiledVariable("gameName")
        ).build()
      )).selections(__game).build()
  )
}
