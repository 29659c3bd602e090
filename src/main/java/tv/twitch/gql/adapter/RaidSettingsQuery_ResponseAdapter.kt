/*
 * Reads and writes the raid settings query's JSON response through the chain Data, currentUser,
 * raidSettings and incomingRaidsPolicy. Each object level may be null; only the policy is
 * required. CurrentUser is declared before Data, but the singletons refer to each other by name,
 * so declaration order does not change how the chain is walked.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.RaidSettingsQuery
import tv.twitch.gql.type.IncomingRaidsPolicy
import tv.twitch.gql.type.adapter.IncomingRaidsPolicy_ResponseAdapter

object RaidSettingsQuery_ResponseAdapter {

  object CurrentUser : Adapter<RaidSettingsQuery.CurrentUser> {
    /**
     * Index 0 in the when below refers to this single name.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "raidSettings"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RaidSettingsQuery.CurrentUser {
      var raidSettings: RaidSettingsQuery.RaidSettings? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null for raidSettings gives CurrentUser(raidSettings = null), not an error.
          0 -> raidSettings = RaidSettings.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RaidSettingsQuery.CurrentUser(
        raidSettings = raidSettings
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RaidSettingsQuery.CurrentUser
    ) {
      writer.name("raidSettings")
      RaidSettings.obj().nullable().toJson(writer, customScalarAdapters, value.raidSettings)
    }
  }

  object Data : Adapter<RaidSettingsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "currentUser"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RaidSettingsQuery.Data {
      var currentUser: RaidSettingsQuery.CurrentUser? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For {"currentUser": null}, this gives Data(currentUser = null), so callers must handle
          // a missing user.
          0 -> currentUser = CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RaidSettingsQuery.Data(
        currentUser = currentUser
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RaidSettingsQuery.Data
    ) {
      writer.name("currentUser")
      // Writes {"raidSettings": ...} for the user through obj(), or a JSON null if currentUser is
      // null.
      CurrentUser.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
    }
  }

  object RaidSettings : Adapter<RaidSettingsQuery.RaidSettings> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "incomingRaidsPolicy"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RaidSettingsQuery.RaidSettings {
      var incomingRaidsPolicy: IncomingRaidsPolicy? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> incomingRaidsPolicy = IncomingRaidsPolicy_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A raidSettings object without incomingRaidsPolicy makes !! throw, and the exception
      // reaches the caller of Data.fromJson.
      return RaidSettingsQuery.RaidSettings(
        incomingRaidsPolicy = incomingRaidsPolicy!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RaidSettingsQuery.RaidSettings
    ) {
      writer.name("incomingRaidsPolicy")
      // Mirrors fromJson: the name comes first, then the enum value.
      IncomingRaidsPolicy_ResponseAdapter.toJson(writer, customScalarAdapters, value.incomingRaidsPolicy)
    }
  }
}
