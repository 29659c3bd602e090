/*
 * Describes the response shape of the validateVerificationCode mutation as a tree of Apollo
 * compiled selections. The tree is built bottom-up: the error and request leaf lists feed the
 * payload list, and __root wraps that list together with the input argument. Each child list is
 * declared above the list that uses it. Object properties initialize top to bottom, so a parent
 * built earlier would capture a reference that is not yet set.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.ValidateVerificationCodeError
import tv.twitch.gql.type.ValidateVerificationCodeErrorCode
import tv.twitch.gql.type.ValidateVerificationCodePayload
import tv.twitch.gql.type.VerificationRequest
import tv.twitch.gql.type.VerificationStatus

public object ValidateVerificationCodeMutationSelections {
  /**
   * The code field is nullable, so an error object that is present may still carry no code.
   */
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = ValidateVerificationCodeErrorCode.type
    ).build()
  )

  private val __request: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "status",
      type = VerificationStatus.type.notNull()
    ).build()
  )

  private val __validateVerificationCode: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = ValidateVerificationCodeError.type
    ).selections(__error).build(),
    CompiledField.Builder(
      name = "request",
      type = VerificationRequest.type
    ).selections(__request).build()
  )

  /**
   * The argument value is the operation variable named input, resolved from the variables supplied
   * at execution rather than from a literal.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "validateVerificationCode",
      type = ValidateVerificationCodePayload.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    )).selections(__validateVerificationCode).build()
  )
}
