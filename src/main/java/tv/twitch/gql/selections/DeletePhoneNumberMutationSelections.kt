/*
 * Compiled selections for a mutation that runs updateUser with an input variable and selects only
 * the error code from the payload, so nothing about the updated user itself is read back.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.UpdateUserError
import tv.twitch.gql.type.UpdateUserErrorCode
import tv.twitch.gql.type.UpdateUserPayload

object DeletePhoneNumberMutationSelections {
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = UpdateUserErrorCode.type.notNull()
    ).build()
  )

  /**
   * error is nullable, so a response without an error leaves it null; when an error is present,
   * its code is non-null.
   */
  private val __updateUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = UpdateUserError.type
    )
    .selections(__error)
    .build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateUser",
      type = UpdateUserPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    ))
    .selections(__updateUser)
    .build()
  )
}
