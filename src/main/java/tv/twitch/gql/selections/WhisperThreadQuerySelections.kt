/*
 * Describes the selection tree for a query that fetches the thread named by the $thread variable.
 * It reads the thread's fields through WhisperThreadFragmentSelections.__root, so edits to that
 * fragment change what this query returns.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.WhisperThreadFragmentSelections
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.WhisperThread

object WhisperThreadQuerySelections {
  /**
   * Asks for __typename beside a fragment whose only possible type is WhisperThread.
   */
  private val __whisperThread = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "WhisperThread",
      possibleTypes = listOf("WhisperThread")
    )
    .selections(WhisperThreadFragmentSelections.__root).build()
  )

  /**
   * whisperThread is nullable, so an unknown thread gives null here.
   */
  val __root = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "whisperThread",
      type = WhisperThread.type
    )
    .arguments(listOf(CompiledArgument.Builder("id", CompiledVariable("thread")).build()))
    .selections(__whisperThread)
    .build()
  )
}
