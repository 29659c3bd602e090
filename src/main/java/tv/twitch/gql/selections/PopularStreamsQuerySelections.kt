/*
 * Describes, as Apollo compiled selections, the popular-streams query, whose one root field,
 * streams, takes a page cursor, a page size and an options object. Its result is read through a
 * StreamConnection fragment whose fields come from StreamConnectionFragmentSelections. The nesting
 * runs from __root into __streams and then into __onStreamConnection. Kotlin initialises object
 * properties top to bottom, so each list must stay declared above the list that reads it, or that
 * list would see null.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.StreamConnectionFragmentSelections
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.StreamConnection

public object PopularStreamsQuerySelections {
  /**
   * At the innermost level, __typename lets the parser match the StreamConnection type condition
   * before it applies the shared fragment's fields.
   */
  private val __onStreamConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "StreamConnection",
      possibleTypes = listOf("StreamConnection")
    ).selections(
      selections = StreamConnectionFragmentSelections.__root
    ).build()
  )

  /**
   * Wraps __onStreamConnection in a second StreamConnection fragment, so __typename is requested
   * at both levels under the same response key.
   */
  private val __streams: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "StreamConnection",
      possibleTypes = listOf("StreamConnection")
    ).selections(
      selections = __onStreamConnection
    ).build()
  )

  /**
   * The after argument is bound to the variable cursor. In options, platformType is fixed to "all"
   * and includeRestricted to the single value SUB_ONLY_LIVE. broadcasterLanguages reads the
   * variable languages, and every other option reads a variable named like its key.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "streams",
      type = StreamConnection.type
    ).arguments(listOf(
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
        value = mapOf<String, Any?>(
          "platformType" to "all",
          "broadcasterLanguages" to CompiledVariable("languages"),
          "tags" to CompiledVariable("tags"),
          "freeformTags" to CompiledVariable("freeformTags"),
          "includeRestricted" to listOf("SUB_ONLY_LIVE"),
          "sort" to CompiledVariable("sort"),
          "requestID" to CompiledVariable("requestID"),
          "recommendationsContext" to CompiledVariable("recommendationsContext")
        )
      ).build()
    )).selections(
      selections = __streams
    ).build()
  )
}
