/*
 * Converts the result of a broadcast settings update to its model and back. The result holds an
 * optional settings object, with a required title and an optional game that has a required name,
 * plus an optional error code. Each level has its own adapter, and the outer adapters reach the
 * inner ones through obj().nullable(), so a JSON null at any optional level becomes null. The
 * error is an enum read by UpdateBroadcastSettingsErrorCode_ResponseAdapter, not an object.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.UpdateBroadcastSettingsErrorCode
import tv.twitch.gql.type.adapter.UpdateBroadcastSettingsErrorCode_ResponseAdapter

object UpdateBroadcastSettingsFragmentImpl_ResponseAdapter {
  object UpdateBroadcastSettingsFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateBroadcastSettingsFragment> {
    /**
     * Branch numbers in fromJson follow this order: 0 is broadcastSettings and 1 is error.
     */
    val RESPONSE_NAMES: List<String> = listOf("broadcastSettings", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateBroadcastSettingsFragment {
      var _broadcastSettings: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateBroadcastSettingsFragment.BroadcastSettings? = null
      var _error: UpdateBroadcastSettingsErrorCode? = null

      // Both fields are optional, so the result is built even when neither appears. For example,
      // {} gives broadcastSettings = null and error = null. A repeated name keeps the last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BroadcastSettings here resolves to this file's nested adapter, not to the one of the
          // same name in UpdateLiveUpNotificationFragmentImpl_ResponseAdapter.
          0 -> _broadcastSettings = BroadcastSettings.obj().nullable().fromJson(reader, customScalarAdapters)
          // A JSON null error becomes null. Any other value is decoded by the enum's response
          // adapter.
          1 -> _error = UpdateBroadcastSettingsErrorCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateBroadcastSettingsFragment(
        broadcastSettings = _broadcastSettings,
        error = _error
      )
    }

    /**
     * Both names are always written, and the nullable wrappers write null values as JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateBroadcastSettingsFragment
    ) {
      writer.name("broadcastSettings")
      BroadcastSettings.obj().nullable().toJson(writer, customScalarAdapters, value.broadcastSettings)
      writer.name("error")
      UpdateBroadcastSettingsErrorCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  /**
   * title is required and game is optional. {"title":"T","game":null} gives settings with game =
   * null, while an object without title fails at the !! below with NullPointerException.
   */
  object BroadcastSettings : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateBroadcastSettingsFragment.BroadcastSettings> {
    val RESPONSE_NAMES: List<String> = listOf("title", "game")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateBroadcastSettingsFragment.BroadcastSettings {
      var _title: String? = null
      var _game: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateBroadcastSettingsFragment.Game? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          // Game.obj() reads the nested object through the Game adapter below, and nullable() lets
          // a JSON null skip that adapter entirely.
          1 -> _game = Game.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateBroadcastSettingsFragment.BroadcastSettings(
        title = _title!!,
        game = _game
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateBroadcastSettingsFragment.BroadcastSettings
    ) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("game")
      Game.obj().nullable().toJson(writer, customScalarAdapters, value.game)
    }
  }

  /**
   * Adapter for the game object. name is required, so {} fails with NullPointerException when the
   * model is built.
   */
  object Game : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateBroadcastSettingsFragment.Game> {
    val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateBroadcastSettingsFragment.Game {
      var _name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateBroadcastSettingsFragment.Game(
        name = _name!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateBroadcastSettingsFragment.Game
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
