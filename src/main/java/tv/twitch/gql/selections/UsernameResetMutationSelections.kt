/*
 * Describes the `resetUsername` mutation. It builds a single `input` object from two variables,
 * with `$newUserName` as `login` and `$resetToken` as `resetUsernameToken`. From the payload it
 * reads back only an optional error and that error's required code.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.ResetUsernameCodeError
import tv.twitch.gql.type.ResetUsernameErrorCode
import tv.twitch.gql.type.ResetUsernamePayload

object UsernameResetMutationSelections {
  /**
   * `code` is required whenever `error` is present.
   */
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder("code", ResetUsernameErrorCode.type.notNull()).build()
  )

  /**
   * No payload field other than `error` is selected, so a null `error` is the only other outcome a
   * caller can see.
   */
  private val __resetUsername: List<CompiledSelection> = listOf(
    CompiledField.Builder("error", ResetUsernameCodeError.type).selections(__error).build()
  )

  /**
   * The `input` argument is an object literal whose entries are filled from variables. The
   * variable names differ from the input keys, so renaming either side means updating this map.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "resetUsername",
      type = ResetUsernamePayload.type
    ).arguments(
      arguments = listOf(CompiledArgument.Builder("input", mapOf(
        "login" to CompiledVariable("newUserName"),
        "resetUsernameToken" to CompiledVariable("resetToken")
      )).build())
    ).selections(
      selections = __resetUsername
    ).build()
  )
}
