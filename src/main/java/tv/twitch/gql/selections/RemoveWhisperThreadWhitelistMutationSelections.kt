/*
 * Describes, as a runtime tree of Apollo compiled selections, the mutation that calls
 * updateWhisperThread with removeWhitelist set and reads back the thread's id. The lists are built
 * leaf first: __thread feeds __updateWhisperThread, which feeds the public __root. Each list must
 * be initialized before the list that reads it, because object properties initialize top to
 * bottom.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.UpdateWhisperThreadPayload
import tv.twitch.gql.type.WhisperThread

public object RemoveWhisperThreadWhitelistMutationSelections {
  private val __thread: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __updateWhisperThread: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "thread",
      type = WhisperThread.type.notNull()
    )
    .selections(__thread)
    .build()
  )

  /**
   * The input object mixes a literal true with the threadID variable, so only the thread ID comes
   * from the caller.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateWhisperThread",
      type = UpdateWhisperThreadPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = mapOf<String, Any>("removeWhitelist" to true, "threadID" to CompiledVariable("threadID"))
      ).build()
    ))
    .selections(__updateWhisperThread)
    .build()
  )
}
