/*
 * Describes the response shape of a query that looks up a game by the name variable and pages
 * through its streams. The streams field binds paging and filter options to operation variables,
 * and the connection's fields come from the shared StreamConnection fragment selections. Lists are
 * declared leaf-first because object properties initialize in declaration order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.fragment.selections.StreamConnectionFragmentSelections
import tv.twitch.gql.type.Game
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.StreamConnection

public object StreamsForGameQuerySelections {
  /**
   * Innermost level: __typename plus the shared StreamConnection fragment selections.
   */
  private val __onStreamConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "StreamConnection",
      possibleTypes = listOf("StreamConnection")
    ).selections(StreamConnectionFragmentSelections.__root).build(),
  )

  /**
   * Wraps __onStreamConnection in a second fragment on the same StreamConnection type. The shared
   * fragment fields are therefore reached through two type-condition checks, each paired with its
   * own __typename.
   */
  private val __streams: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "StreamConnection",
      possibleTypes = listOf("StreamConnection")
    ).selections(__onStreamConnection).build(),
  )

  /**
   * after takes the cursor variable and first takes the first variable. options is a map whose
   * entries mostly reference variables, but includeRestricted is fixed to a list holding
   * SUB_ONLY_LIVE, so callers cannot change it through variables.
   */
  private val __game: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "streams",
      type = StreamConnection.type
    ).arguments(
      listOf(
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
          value = mapOf<String, Any?>("broadcasterLanguages" to CompiledVariable("languages"),
              "tags" to CompiledVariable("tags"), "freeformTags" to CompiledVariable("freeformTags"),
              "includeRestricted" to listOf("SUB_ONLY_LIVE"), "sort" to CompiledVariable("sort"),
              "requestID" to CompiledVariable("requestID"), "recommendationsContext" to CompiledVariable("recommendationsContext"))
        ).build(),
      )
    ).selections(__streams).build(),
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "game",
      type = Game.type
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          name = "name",
          value = CompiledVariable("name")
        ).build(),
      )
    ).selections(__game).build(),
  )
}
