/*
 * Selects the result of the acknowledgeChatWarning mutation. The mutation takes its whole input
 * from the operation's input variable and reads back only an optional error with its code.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.AcknowledgeChatWarningError
import tv.twitch.gql.type.AcknowledgeChatWarningErrorCode
import tv.twitch.gql.type.AcknowledgeChatWarningPayload

object AcknowledgeChatWarningMutationSelections {
  /**
   * When error is present, code is a required enum.
   */
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = AcknowledgeChatWarningErrorCode.type.notNull()
    ).build()
  )

  private val __acknowledgeChatWarning: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = AcknowledgeChatWarningError.type
    ).selections(__error).build()
  )

  /**
   * input is a CompiledVariable, so its value comes from the operation variables at run time, not
   * from this list. A null payload or a null error leaves nothing further to read.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "acknowledgeChatWarning",
      type = AcknowledgeChatWarningPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder("input", CompiledVariable("input")).build()
    )).selections(__acknowledgeChatWarning).build()
  )
}
