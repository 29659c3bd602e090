/*
 * Writes DiscoveryPreferenceMutation variables as one input object encoded by
 * SetDiscoveryPreferenceInput_InputAdapter. fromJson always throws, so these variables can only be
 * written.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.DiscoveryPreferenceMutation
import tv.twitch.gql.type.adapter.SetDiscoveryPreferenceInput_InputAdapter

object DiscoveryPreferenceMutation_VariablesAdapter : Adapter<DiscoveryPreferenceMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscoveryPreferenceMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DiscoveryPreferenceMutation) {
    writer.name("input")
    // obj() begins and ends the nested input object around the fields written by
    // SetDiscoveryPreferenceInput_InputAdapter.
    SetDiscoveryPreferenceInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

