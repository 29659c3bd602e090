/*
 * Describes the autohost priority query, which reads only the strategy of currentUser's
 * autohostSettings. autohostSettings may be null, but when it is present strategy is a non-null
 * value, so the strategy is missing only together with its settings object.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.AutohostSettings
import tv.twitch.gql.type.AutohostSettingsStrategy
import tv.twitch.gql.type.User

public object AutohostPriorityQuerySelections {
  private val __autohostSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "strategy",
      type = AutohostSettingsStrategy.type.notNull()
    ).build()
  )

  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "autohostSettings",
      type = AutohostSettings.type
    ).selections(
      __autohostSettings
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type
    ).selections(
      __currentUser
    ).build()
  )
}
