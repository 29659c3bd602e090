/*
 * Writes the badge-selection mutation's variables as a single "input" key, whose value is passed
 * to the input type's object adapter; reading variables is not supported.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SelectChannelBadgeMutation
import tv.twitch.gql.type.adapter.SelectChannelBadgeInput_InputAdapter

object SelectChannelBadgeMutation_VariablesAdapter : Adapter<SelectChannelBadgeMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SelectChannelBadgeMutation {
    // Any attempt to read these variables fails at once with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SelectChannelBadgeMutation) {
    writer.name("input")
    SelectChannelBadgeInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

