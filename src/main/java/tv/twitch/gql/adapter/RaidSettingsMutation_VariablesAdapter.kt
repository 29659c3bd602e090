/*
 * Serializes the variables of RaidSettingsMutation as one "input" entry, whose object the
 * UpdateRaidSettingsInput input adapter writes. Reading variables back always throws
 * IllegalStateException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.RaidSettingsMutation
import tv.twitch.gql.type.adapter.UpdateRaidSettingsInput_InputAdapter

object RaidSettingsMutation_VariablesAdapter : Adapter<RaidSettingsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RaidSettingsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RaidSettingsMutation) {
    // The name goes straight into the writer's current object, which the caller must open and
    // close around this call.
    writer.name("input")
    UpdateRaidSettingsInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

