/*
 * Serializes the raid mutation's variables. toJson writes one "input" key holding the input
 * object, and fromJson throws IllegalStateException, so the variables can only be written.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CreateRaidMutation
import tv.twitch.gql.type.adapter.CreateRaidInput_InputAdapter

object CreateRaidMutation_VariablesAdapter : Adapter<CreateRaidMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateRaidMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateRaidMutation) {
    writer.name("input")
    // obj() brackets the input adapter's fields in their own object, nested under the "input" name
    // just written.
    CreateRaidInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

