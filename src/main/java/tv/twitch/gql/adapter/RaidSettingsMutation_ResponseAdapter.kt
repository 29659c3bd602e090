/*
 * Converts the raid settings mutation's JSON response to and from nested Kotlin objects, with one
 * adapter per level: Data holds updateRaidSettings, which holds user, which holds raidSettings,
 * which holds the incoming raids policy. Each fromJson reads field names in a loop and passes the
 * value to the next level's adapter, wrapped in obj() and nullable(), so a JSON null at any level
 * gives a null property. Each toJson walks the same chain in the same order, writing each name
 * before its value. Only the innermost policy is required.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.RaidSettingsMutation
import tv.twitch.gql.type.IncomingRaidsPolicy
import tv.twitch.gql.type.adapter.IncomingRaidsPolicy_ResponseAdapter

object RaidSettingsMutation_ResponseAdapter {

  object Data : Adapter<RaidSettingsMutation.Data> {
    /**
     * selectName returns a name's position in this list, so the 0 branch below stands for
     * "updateRaidSettings", and the list and the when must change together.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "updateRaidSettings"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RaidSettingsMutation.Data {
      var updateRaidSettings: RaidSettingsMutation.UpdateRaidSettings? = null

      // Any result other than 0 ends the loop, so a response without the key leaves the property
      // null instead of failing.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // With obj() the nested adapter reads inside the JSON object, and with nullable() a JSON
          // null gives null, so {"updateRaidSettings": null} yields Data(updateRaidSettings =
          // null).
          0 -> updateRaidSettings = UpdateRaidSettings.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RaidSettingsMutation.Data(
        updateRaidSettings = updateRaidSettings
      )
    }

    /**
     * Writes only the name and value, with no enclosing braces; nested levels get their braces
     * from obj(), as on the next call.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RaidSettingsMutation.Data
    ) {
      writer.name("updateRaidSettings")
      UpdateRaidSettings.obj().nullable().toJson(writer, customScalarAdapters, value.updateRaidSettings)
    }
  }

  object UpdateRaidSettings : Adapter<RaidSettingsMutation.UpdateRaidSettings> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "user"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RaidSettingsMutation.UpdateRaidSettings {
      var user: RaidSettingsMutation.User? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RaidSettingsMutation.UpdateRaidSettings(
        user = user
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RaidSettingsMutation.UpdateRaidSettings
    ) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<RaidSettingsMutation.User> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "raidSettings"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RaidSettingsMutation.User {
      var raidSettings: RaidSettingsMutation.RaidSettings? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Same null handling as the levels above: a null raidSettings object stops the chain
          // here.
          0 -> raidSettings = RaidSettings.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RaidSettingsMutation.User(
        raidSettings = raidSettings
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RaidSettingsMutation.User
    ) {
      writer.name("raidSettings")
      RaidSettings.obj().nullable().toJson(writer, customScalarAdapters, value.raidSettings)
    }
  }

  object RaidSettings : Adapter<RaidSettingsMutation.RaidSettings> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "incomingRaidsPolicy"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RaidSettingsMutation.RaidSettings {
      var incomingRaidsPolicy: IncomingRaidsPolicy? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The enum adapter is called directly with no nullable() wrapper, so this field is
          // treated as non-null.
          0 -> incomingRaidsPolicy = IncomingRaidsPolicy_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the key never arrives, the variable stays null and !! throws a NullPointerException, so
      // the whole parse fails rather than giving a half-built object.
      return RaidSettingsMutation.RaidSettings(
        incomingRaidsPolicy = incomingRaidsPolicy!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RaidSettingsMutation.RaidSettings
    ) {
      writer.name("incomingRaidsPolicy")
      // The value is non-null in the model, so it is written straight through the enum adapter.
      IncomingRaidsPolicy_ResponseAdapter.toJson(writer, customScalarAdapters, value.incomingRaidsPolicy)
    }
  }
}
