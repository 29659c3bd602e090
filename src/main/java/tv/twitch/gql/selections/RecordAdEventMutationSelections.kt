/*
 * Describes the recordAdEvent mutation's selections. Only the payload's optional error and that
 * error's non-null code are read, and input is taken from the input variable.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.RecordAdEventError
import tv.twitch.gql.type.RecordAdEventErrorCode
import tv.twitch.gql.type.RecordAdEventPayload

public object RecordAdEventMutationSelections {
  /**
   * Whenever the error object is present, its code is non-null.
   */
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = RecordAdEventErrorCode.type.notNull()
    ).build()
  )

  /**
   * error is nullable and is the only field read from the payload, so the response carries no
   * other data from this mutation.
   */
  private val __recordAdEvent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = RecordAdEventError.type
    ).selections(__error)
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "recordAdEvent",
      type = RecordAdEventPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    )).selections(__recordAdEvent)
    .build()
  )
}
