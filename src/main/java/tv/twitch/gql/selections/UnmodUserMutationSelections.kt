/*
 * Describes for Apollo the response of the unmodUser mutation, which selects nothing but an
 * optional error carrying a non-null code. The lists are built leaf first, so each one exists
 * before the list that nests it.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.UnmodUserError
import tv.twitch.gql.type.UnmodUserErrorCode
import tv.twitch.gql.type.UnmodUserPayload

public object UnmodUserMutationSelections {
  private val _error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = UnmodUserErrorCode.type.notNull()
    ).build()
  )

  private val _unmodUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = UnmodUserError.type
    )
    .selections(_error)
    .build()
  )

  /**
   * The input object is built inline from two operation variables, channelID and targetLogin,
   * whose names match the input keys exactly. Renaming either variable in the operation means
   * changing it here as well.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "unmodUser",
      type = UnmodUserPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = mapOf<String, Any>(
          "channelID" to CompiledVariable("channelID"),
          "targetLogin" to CompiledVariable("targetLogin")
        )
      ).build()
    ))
    .selections(_unmodUser)
    .build()
  )
}
