/*
 * Selection set for deleteSchedule that passes the input variable through and selects only the
 * payload's error field.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.DeleteScheduleError
import tv.twitch.gql.type.DeleteSchedulePayload

object DeleteScheduleMutationSelections {
  /**
   * error is nullable and is built with no nested selections, so it is read as a single value.
   */
  private val __deleteSchedule: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = DeleteScheduleError.type
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deleteSchedule",
      type = DeleteSchedulePayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    ))
    .selections(__deleteSchedule)
    .build()
  )
}
