/*
 * Describes the doNotRenewSubscription mutation: the input variable is passed as the input
 * argument, and only an optional errorCode is read back from the payload. The selection carries no
 * other data, so a reply can only contain an error code or leave it null.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.DoNotRenewSubscriptionErrorCode
import tv.twitch.gql.type.DoNotRenewSubscriptionPayload

object DoNoRenewSubscriptionMutationSelections {
  private val __doNotRenewSubscription: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "errorCode",
      type = DoNotRenewSubscriptionErrorCode.type
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "doNotRenewSubscription",
      type = DoNotRenewSubscriptionPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder("input", CompiledVariable("input")).build()
    )).selections(__doNotRenewSubscription).build()
  )
}
