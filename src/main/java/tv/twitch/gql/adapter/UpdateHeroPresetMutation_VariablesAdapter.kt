/*
 * Builds the request variables for UpdateHeroPresetMutation, whose input is serialized with
 * UpdateChannelHomePreferencesInput_InputAdapter under the key "input".
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateHeroPresetMutation
import tv.twitch.gql.type.adapter.UpdateChannelHomePreferencesInput_InputAdapter

object UpdateHeroPresetMutation_VariablesAdapter : Adapter<UpdateHeroPresetMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateHeroPresetMutation {
    // Parsing is rejected outright with IllegalStateException; this adapter works in the write
    // direction only.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateHeroPresetMutation) {
    // Writing the name before the value keeps the JSON valid; the caller supplies the surrounding
    // object.
    writer.name("input")
    UpdateChannelHomePreferencesInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

