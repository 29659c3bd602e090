/*
 * Describes the response shape of the updateReactionByContentKey mutation. __root passes the
 * variable input as the argument input and selects only the payload's error object, reduced to its
 * code. The nested lists are declared before __root because object properties initialize top to
 * bottom.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.ReactionByContentKeyError
import tv.twitch.gql.type.ReactionByContentKeyErrorCode
import tv.twitch.gql.type.UpdateReactionByContentKeyPayload

public object UpdateReactionByContentKeyMutationSelections {
  /**
   * Only the non-null error code is requested; there is no message field, unlike some sibling
   * error selections.
   */
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = ReactionByContentKeyErrorCode.type.notNull()
    ).build()
  )

  private val __updateReactionByContentKey: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = ReactionByContentKeyError.type
    )
    .selections(__error)
    .build()
  )

  /**
   * The payload itself is nullable, and no success data is selected, so a response without an
   * error object carries nothing else.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateReactionByContentKey",
      type = UpdateReactionByContentKeyPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder("input", CompiledVariable("input")).build()
    ))
    .selections(__updateReactionByContentKey)
    .build()
  )
}
