/*
 * Serializes SetAutohostChannelsMutation's variables as a single "input" object. obj() wraps
 * SetAutohostChannelsInput_InputAdapter with the braces. fromJson always throws, because these
 * variables are only ever written.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SetAutohostChannelsMutation
import tv.twitch.gql.type.adapter.SetAutohostChannelsInput_InputAdapter

object SetAutohostChannelsMutation_VariablesAdapter : Adapter<SetAutohostChannelsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetAutohostChannelsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetAutohostChannelsMutation) {
    // Only value.input is written, so the variables object has exactly this one key.
    writer.name("input")
    SetAutohostChannelsInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

