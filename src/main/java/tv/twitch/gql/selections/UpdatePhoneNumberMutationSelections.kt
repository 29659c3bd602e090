/*
 * Describes, as Apollo compiled selections, the response shape of the updatePhoneNumber mutation.
 * __root selects updatePhoneNumber, binds the operation variable updatePhoneNumberInput to its
 * input argument, and nests the payload's error object through __updatePhoneNumber and __error.
 * The private lists come first because Kotlin object properties initialize in declaration order,
 * and __root reads them during its own initialization.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.UpdatePhoneNumberError
import tv.twitch.gql.type.UpdatePhoneNumberErrorCode
import tv.twitch.gql.type.UpdatePhoneNumberPayload

public object UpdatePhoneNumberMutationSelections {
  /**
   * notNull marks both code and message as non-null, so an error object in the response must carry
   * both.
   */
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = UpdatePhoneNumberErrorCode.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __updatePhoneNumber: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = UpdatePhoneNumberError.type
    )
    .selections(__error)
    .build()
  )

  /**
   * The variable is named updatePhoneNumberInput, not input, so the operation text must declare a
   * variable with exactly that name.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updatePhoneNumber",
      type = UpdatePhoneNumberPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder("input", CompiledVariable("updatePhoneNumberInput")).build()
    ))
    .selections(__updatePhoneNumber)
    .build()
  )
}
