/*
 * Writes the variables of UpdateWhisperSettingsMutation to JSON as a single "input" key, whose
 * object value comes from the input-type adapter. Reading variables back from JSON throws at once,
 * so this adapter serves only when a request is written.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateWhisperSettingsMutation
import tv.twitch.gql.type.adapter.UpdateWhisperSettingsInput_InputAdapter

object UpdateWhisperSettingsMutation_VariablesAdapter : Adapter<UpdateWhisperSettingsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateWhisperSettingsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateWhisperSettingsMutation) {
    // The caller must already have opened the variables object, because only the name and value
    // pair is written here.
    writer.name("input")
    UpdateWhisperSettingsInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

