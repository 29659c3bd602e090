/*
 * Declares the fields read back from the setNotificationSetting mutation: the nullable payload and
 * within it a settingState string marked notNull. __root carries the input argument, taken from
 * the operation variable named input, and nests the private list declared above it so that list is
 * initialized first.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.SetNotificationSettingPayload

object SetNotificationSettingsMutationSelections {
  private val setNotificationSetting: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "settingState",
      type = GraphQLString.type.notNull()
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "setNotificationSetting",
      type = SetNotificationSettingPayload.type
    ).arguments(
      listOf(
        CompiledArgument.Builder("input", CompiledVariable("input")).build()
      )
    ).selections(selections = setNotificationSetting).build()
  )
}
