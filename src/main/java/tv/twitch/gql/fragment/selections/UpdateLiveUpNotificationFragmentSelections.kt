/*
 * Reads the result of a live-up notification update: the broadcast settings' notification info,
 * filled in by LiveUpNotificationFragmentSelections, and a validation error with its code. Both
 * top-level fields are nullable, so either may be absent in a response.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.BroadcastSettings
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.LiveUpNotificationInfo
import tv.twitch.gql.type.UpdateLiveUpNotificationValidationError
import tv.twitch.gql.type.UpdateLiveUpNotificationValidationErrorCode

public object UpdateLiveUpNotificationFragmentSelections {
  /**
   * __typename is selected so the LiveUpNotificationInfo fragment applies only when the returned
   * object has that type.
   */
  private val __liveUpNotificationInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "LiveUpNotificationInfo",
      possibleTypes = listOf("LiveUpNotificationInfo")
    ).selections(LiveUpNotificationFragmentSelections.__root).build()
  )

  private val __broadcastSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "liveUpNotificationInfo",
      type = LiveUpNotificationInfo.type
    ).selections(__liveUpNotificationInfo).build()
  )

  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = UpdateLiveUpNotificationValidationErrorCode.type.notNull()
    ).build()
  )

  /**
   * Unlike the broadcast settings update, error here is an object whose code is read through
   * __error; this list is declared last so both nested lists already exist.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "broadcastSettings",
      type = BroadcastSettings.type
    ).selections(__broadcastSettings).build(),
    CompiledField.Builder(
      name = "error",
      type = UpdateLiveUpNotificationValidationError.type
    ).selections(__error).build()
  )
}
