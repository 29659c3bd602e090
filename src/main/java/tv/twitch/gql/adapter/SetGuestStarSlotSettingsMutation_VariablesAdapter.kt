/*
 * Serializes SetGuestStarSlotSettingsMutation's variables as one "input" object produced by
 * SetGuestStarSlotSettingsInput_InputAdapter inside obj() braces. fromJson always throws
 * IllegalStateException, because variables are only written.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SetGuestStarSlotSettingsMutation
import tv.twitch.gql.type.adapter.SetGuestStarSlotSettingsInput_InputAdapter

object SetGuestStarSlotSettingsMutation_VariablesAdapter : Adapter<SetGuestStarSlotSettingsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetGuestStarSlotSettingsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetGuestStarSlotSettingsMutation) {
    // The "input" name must be written before its value; the caller has already opened the
    // enclosing object.
    writer.name("input")
    SetGuestStarSlotSettingsInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

