/*
 * Selects the result of the acknowledgeSubscriptionState mutation: only the payload's state enum,
 * with input taken from the operation's input variable.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.AcknowledgeSubscriptionStatePayload
import tv.twitch.gql.type.UnacknowledgedSubscriptionEventState

object AcknowledgeSubscriptionMutationSelections {
  /**
   * state has no notNull wrapper, so the payload may carry no state.
   */
  private val __acknowledgeSubscriptionState: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "state",
      type = UnacknowledgedSubscriptionEventState.type
    ).build()
  )

  /**
   * The payload and its state are both nullable, so callers check two levels. input is bound to
   * the operation variable named input.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "acknowledgeSubscriptionState",
      type = AcknowledgeSubscriptionStatePayload.type
    ).arguments(listOf(
      CompiledArgument.Builder("input", CompiledVariable("input")).build()
    )).selections(__acknowledgeSubscriptionState).build()
  )
}
