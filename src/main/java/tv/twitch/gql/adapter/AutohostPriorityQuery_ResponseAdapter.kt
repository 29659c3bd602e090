/*
 * Converts the AutohostPriorityQuery response between JSON and its model objects through a chain
 * of three adapters: Data reads currentUser, CurrentUser reads autohostSettings, and
 * AutohostSettings reads strategy through the AutohostSettingsStrategy enum adapter. Each fromJson
 * loops over the object's keys with selectName until no listed key remains, then builds its model.
 * currentUser and autohostSettings may be null, but strategy is required.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.AutohostPriorityQuery
import tv.twitch.gql.type.AutohostSettingsStrategy
import tv.twitch.gql.type.adapter.AutohostSettingsStrategy_ResponseAdapter

public object AutohostPriorityQuery_ResponseAdapter {
  public object AutohostSettings : Adapter<AutohostPriorityQuery.AutohostSettings> {
    private val RESPONSE_NAMES: List<String> = listOf("strategy")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AutohostPriorityQuery.AutohostSettings {
      var strategy: AutohostSettingsStrategy? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Decoding the strategy value is left to AutohostSettingsStrategy_ResponseAdapter; this
          // loop only finds the key.
          0 -> strategy = AutohostSettingsStrategy_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // If strategy never appeared, the !! throws out of fromJson, so a settings object without
      // that key cannot be parsed.
      return AutohostPriorityQuery.AutohostSettings(
        strategy = strategy!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AutohostPriorityQuery.AutohostSettings
    ) {
      writer.name("strategy")
      AutohostSettingsStrategy_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.strategy)
    }
  }

  public object CurrentUser : Adapter<AutohostPriorityQuery.CurrentUser> {
    private val RESPONSE_NAMES: List<String> = listOf("autohostSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AutohostPriorityQuery.CurrentUser {
      var autohostSettings: AutohostPriorityQuery.AutohostSettings? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null for autohostSettings into null here, so AutohostSettings,
          // which would demand a strategy, never sees it.
          0 -> autohostSettings = AutohostSettings.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AutohostPriorityQuery.CurrentUser(
        autohostSettings = autohostSettings
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AutohostPriorityQuery.CurrentUser
    ) {
      writer.name("autohostSettings")
      AutohostSettings.obj().nullable().toJson(writer, customScalarAdapters, value.autohostSettings)
    }
  }

  public object Data : Adapter<AutohostPriorityQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("currentUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AutohostPriorityQuery.Data {
      var currentUser: AutohostPriorityQuery.CurrentUser? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Example: {"currentUser": null} gives Data(currentUser = null), while an object under
          // currentUser descends through CurrentUser and then AutohostSettings.
          0 -> currentUser = CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AutohostPriorityQuery.Data(
        currentUser = currentUser
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AutohostPriorityQuery.Data
    ) {
      writer.name("currentUser")
      // toJson writes the same keys in the same nesting, and obj() opens and closes each nested
      // object around the inner adapter.
      CurrentUser.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
    }
  }
}
