/*
 * Selects the result of the acknowledgeUnbanRequest mutation. The mutation takes its input from
 * the operation's input variable and reads back only an optional error with its code.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.AcknowledgeUnbanRequestPayload
import tv.twitch.gql.type.UnbanRequestError
import tv.twitch.gql.type.UnbanRequestErrorCode

object AcknowledgeUnbanRequestMutationSelections {
  /**
   * When error is present, code is a required UnbanRequestErrorCode enum.
   */
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = UnbanRequestErrorCode.type.notNull()
    ).build()
  )

  private val __acknowledgeUnbanRequest: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = UnbanRequestError.type
    ).selections(__error).build()
  )

  /**
   * input is a CompiledVariable filled from the operation variables. A null payload or a null
   * error leaves nothing further to read.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "acknowledgeUnbanRequest",
      type = AcknowledgeUnbanRequestPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder("input", CompiledVariable("input")).build()
    )).selections(__acknowledgeUnbanRequest).build()
  )
}
