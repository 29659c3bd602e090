/*
 * Reads the result of a broadcast settings update: the possibly null settings with their title and
 * game name, and an optional error code read as a plain value.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.BroadcastSettings
import tv.twitch.gql.type.Game
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.UpdateBroadcastSettingsErrorCode

public object UpdateBroadcastSettingsFragmentSelections {
  private val __game: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * game is nullable, so settings without a game still carry a required title.
   */
  private val __broadcastSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "game",
      type = Game.type
    ).selections(__game).build()
  )

  /**
   * error has no sub-selection because UpdateBroadcastSettingsErrorCode is read directly as a leaf
   * value, not as an object.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "broadcastSettings",
      type = BroadcastSettings.type
    ).selections(__broadcastSettings).build(),
    CompiledField.Builder(
      name = "error",
      type = UpdateBroadcastSettingsErrorCode.type
    ).build()
  )
}
