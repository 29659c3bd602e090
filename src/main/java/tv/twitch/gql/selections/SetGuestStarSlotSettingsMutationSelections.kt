/*
 * Describes the reply read from the setGuestStarSlotSettings mutation: only its optional error
 * object and, within that, a required error code. Selections are built from the innermost level
 * outward, each list passed to its parent through selections(), and __root ties the top field to
 * the input operation variable.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.SetGuestStarSlotSettingsError
import tv.twitch.gql.type.SetGuestStarSlotSettingsErrorCode
import tv.twitch.gql.type.SetGuestStarSlotSettingsPayload

object SetGuestStarSlotSettingsMutationSelections {
  /**
   * code is notNull, so whenever an error object is returned it has a code; the error object
   * itself is nullable.
   */
  private val error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = SetGuestStarSlotSettingsErrorCode.type.notNull()
    ).build()
  )

  private val setGuestStarSlotSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = SetGuestStarSlotSettingsError.type
    ).selections(selections = error).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "setGuestStarSlotSettings",
      type = SetGuestStarSlotSettingsPayload.type
    ).arguments(
      listOf(
        CompiledArgument.Builder("input", CompiledVariable("input")).build()
      )
    ).selections(selections = setGuestStarSlotSettings).build()
  )
}
