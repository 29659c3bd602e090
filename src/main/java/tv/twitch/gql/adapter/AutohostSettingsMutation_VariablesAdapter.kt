/*
 * Serializes the single input variable of AutohostSettingsMutation as an object under the name
 * input, using the input-type adapter. The adapter only writes: reading the mutation back from
 * JSON throws IllegalStateException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.AutohostSettingsMutation
import tv.twitch.gql.type.adapter.UpdateAutohostSettingsInput_InputAdapter

object AutohostSettingsMutation_VariablesAdapter : Adapter<AutohostSettingsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutohostSettingsMutation {
    // Every call fails, because variables are only written out for the request and never parsed.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AutohostSettingsMutation) {
    writer.name("input")
    UpdateAutohostSettingsInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

