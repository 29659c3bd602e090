/*
 * Describes, for Apollo's runtime, the shape of the updateUserPredictionSettings mutation result.
 * The root field receives the caller's input variable and selects a nullable error object, which
 * selects only its non-null code. The lists are built once, in declaration order, when the object
 * initializes. Each child list must therefore be declared above the parent that passes it to
 * selections.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.UpdateUserPredictionSettingsError
import tv.twitch.gql.type.UpdateUserPredictionSettingsErrorCode
import tv.twitch.gql.type.UpdateUserPredictionSettingsPayload

public object UpdateUserPredictionSettingsMutationSelections {
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = UpdateUserPredictionSettingsErrorCode.type.notNull()
    ).build()
  )

  private val __updateUserPredictionSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = UpdateUserPredictionSettingsError.type
    )
    .selections(__error)
    .build()
  )

  /**
   * Only this list is public; the other two are reached only through its nested selections.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateUserPredictionSettings",
      type = UpdateUserPredictionSettingsPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    ))
    .selections(__updateUserPredictionSettings)
    .build()
  )
}
