/*
 * Describes a mutation that starts an ad: it passes one input variable to startAd and reads back
 * only an optional error with its non-null code.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.StartAdError
import tv.twitch.gql.type.StartAdErrorCode
import tv.twitch.gql.type.StartAdPayload

object StartAdMutationSelections {
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = StartAdErrorCode.type.notNull()
    ).build()
  )

  /**
   * error is the sole field selected from the payload, so the result carries nothing except
   * whether an error code came back.
   */
  private val __startAd: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = StartAdError.type
    ).selections(__error).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "startAd",
      type = StartAdPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder("input", CompiledVariable("input")).build()
    )).selections(__startAd).build()
  )
}
