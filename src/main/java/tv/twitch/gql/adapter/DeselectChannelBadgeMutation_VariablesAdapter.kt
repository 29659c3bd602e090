/*
 * Writes DeselectChannelBadgeMutation variables as a single input field encoded by
 * DeselectChannelBadgeInput_InputAdapter. fromJson always throws, so these variables can only be
 * written.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.DeselectChannelBadgeMutation
import tv.twitch.gql.type.adapter.DeselectChannelBadgeInput_InputAdapter

object DeselectChannelBadgeMutation_VariablesAdapter : Adapter<DeselectChannelBadgeMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeselectChannelBadgeMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeselectChannelBadgeMutation) {
    // writer.name expects the caller to have already begun the enclosing variables object. This
    // adapter adds only the input key and its value inside it.
    writer.name("input")
    DeselectChannelBadgeInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

