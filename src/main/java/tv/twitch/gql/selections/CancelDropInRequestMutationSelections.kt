/*
 * Describes the fields a cancelGuestStarActiveDropIn mutation reads back: only an optional error
 * and its required code. __error is nested in __cancelGuestStarActiveDropIn, which __root places
 * under the mutation field with its one argument.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.CancelGuestStarActiveDropInPayload
import tv.twitch.gql.type.CancelGuestStarDropInError
import tv.twitch.gql.type.CancelGuestStarDropInErrorCode

public object CancelDropInRequestMutationSelections {
  /**
   * code is non-null, so whenever an error object is returned it always names an error code.
   */
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = CancelGuestStarDropInErrorCode.type.notNull()
    ).build()
  )

  /**
   * The payload selects nothing but error, so the response tells the caller nothing else about the
   * drop-in.
   */
  private val __cancelGuestStarActiveDropIn: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = CancelGuestStarDropInError.type
    )
    .selections(__error)
    .build()
  )

  /**
   * The whole input object is passed through from the single variable input, so its fields are
   * assembled by the caller rather than listed here.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cancelGuestStarActiveDropIn",
      type = CancelGuestStarActiveDropInPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    ))
    .selections(__cancelGuestStarActiveDropIn)
    .build()
  )
}
