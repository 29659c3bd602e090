/*
 * Lists, as Apollo compiled selections, the fields the subscribeToClock mutation requests: only an
 * optional error with its required code. __root nests __subscribeToClock, which nests __error, so
 * these lists depend on being declared in that order within the object.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.SubscribeToClockPayload
import tv.twitch.gql.type.SubscribeToClockPayloadError
import tv.twitch.gql.type.SubscribeToClockPayloadErrorEnum

public object SubscribeToClockMutationSelections {
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = SubscribeToClockPayloadErrorEnum.type.notNull()
    ).build()
  )

  private val __subscribeToClock: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = SubscribeToClockPayloadError.type
    ).selections(__error).build()
  )

  /**
   * The input argument is bound to the operation variable named input, not to a literal.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "subscribeToClock",
      type = SubscribeToClockPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()))
    .selections(__subscribeToClock).build()
  )
}
