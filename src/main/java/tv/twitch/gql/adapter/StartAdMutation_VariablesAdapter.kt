/*
 * Serializes StartAdMutation's variables as one required "input" object built by
 * StartAdInput_InputAdapter, and throws IllegalStateException if asked to parse them.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.StartAdMutation
import tv.twitch.gql.type.adapter.StartAdInput_InputAdapter

object StartAdMutation_VariablesAdapter : Adapter<StartAdMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartAdMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartAdMutation) {
    writer.name("input")
    // obj() surrounds the input's fields with an object's braces under the "input" name.
    StartAdInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

