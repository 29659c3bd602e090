/*
 * Describes the updateWhisperThread mutation's selection tree: the root field forwards the input
 * variable, and from the nullable payload reads a non-null thread with its nullable
 * whitelistedUntil time.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.UpdateWhisperThreadPayload
import tv.twitch.gql.type.WhisperThread

public object UpdateWhisperThreadMutationSelections {
  private val __thread: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "whitelistedUntil",
      type = Time.type
    ).build()
  )

  /**
   * Nullability differs by level: the payload may be null, but when present its thread is declared
   * non-null, while whitelistedUntil inside it may still be null.
   */
  private val __updateWhisperThread: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "thread",
      type = WhisperThread.type.notNull()
    )
    .selections(__thread)
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateWhisperThread",
      type = UpdateWhisperThreadPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    ))
    .selections(__updateWhisperThread)
    .build()
  )
}
