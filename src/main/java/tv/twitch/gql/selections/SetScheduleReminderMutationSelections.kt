/*
 * Describes what the setScheduleReminder mutation returns: an optional error with a required code
 * and an optional message, plus an optional isEnabled flag beside it. Lists are built innermost
 * first and passed up through selections(), and __root binds the mutation's input argument to the
 * operation variable named input.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.SetScheduleReminderError
import tv.twitch.gql.type.SetScheduleReminderErrorCode
import tv.twitch.gql.type.SetScheduleReminderPayload

object SetScheduleReminderMutationSelections {
  private val error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = SetScheduleReminderErrorCode.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type
    ).build()
  )

  /**
   * error and isEnabled are siblings, so both can appear in the same response; neither is marked
   * notNull, so either may be null.
   */
  private val setScheduleReminder: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = SetScheduleReminderError.type
    ).selections(selections = error).build(),
    CompiledField.Builder(
      name = "isEnabled",
      type = GraphQLBoolean.type
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "setScheduleReminder",
      type = SetScheduleReminderPayload.type
    ).arguments(
      listOf(
        CompiledArgument.Builder("input", CompiledVariable("input")).build()
      )
    ).selections(selections = setScheduleReminder).build()
  )
}
