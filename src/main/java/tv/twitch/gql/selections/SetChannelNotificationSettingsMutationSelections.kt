/*
 * Declares that the setChannelNotificationSetting mutation returns, within its nullable payload, a
 * settingState string marked notNull. __root names the mutation field, binds its input argument to
 * the operation variable input, and nests the private list, which is declared earlier so it is
 * initialized before __root reads it.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.SetChannelNotificationSettingPayload

object SetChannelNotificationSettingsMutationSelections {
  private val setChannelNotificationSetting: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "settingState",
      type = GraphQLString.type.notNull()
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "setChannelNotificationSetting",
      type = SetChannelNotificationSettingPayload.type
    ).arguments(
      listOf(
        CompiledArgument.Builder("input", CompiledVariable("input")).build()
      )
    ).selections(selections = setChannelNotificationSetting).build()
  )
}
