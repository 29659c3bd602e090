/*
 * Writes the single input variable of RemoveAutohostChannelsMutation as an "input" JSON object
 * built by RemoveAutohostChannelsInput_InputAdapter. Reading these variables back throws
 * IllegalStateException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.RemoveAutohostChannelsMutation
import tv.twitch.gql.type.adapter.RemoveAutohostChannelsInput_InputAdapter

object RemoveAutohostChannelsMutation_VariablesAdapter : Adapter<RemoveAutohostChannelsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveAutohostChannelsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveAutohostChannelsMutation) {
    writer.name("input")
    // obj() wraps the input adapter so that its fields are enclosed in their own JSON object. No
    // null handling is added here.
    RemoveAutohostChannelsInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

