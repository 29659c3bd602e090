/*
 * Writes the variables of CreateUnbanRequestMutation as a single "input" entry through the
 * CreateUnbanRequestInput input adapter; parsing variables from JSON is not supported and throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CreateUnbanRequestMutation
import tv.twitch.gql.type.adapter.CreateUnbanRequestInput_InputAdapter

object CreateUnbanRequestMutation_VariablesAdapter : Adapter<CreateUnbanRequestMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUnbanRequestMutation {
    // The adapter is one-way: variables are only serialized into requests, never read back.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateUnbanRequestMutation) {
    // No beginObject is written here, so the caller owns the enclosing object that this entry goes
    // into.
    writer.name("input")
    CreateUnbanRequestInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

