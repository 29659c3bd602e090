/*
 * Writes the variables of UpdateChatColorMutation into a GraphQL request body: toJson emits a
 * single "input" key and delegates its value to the input-type adapter, while reading variables
 * back is rejected.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateChatColorMutation
import tv.twitch.gql.type.adapter.UpdateChatColorInput_InputAdapter

object UpdateChatColorMutation_VariablesAdapter : Adapter<UpdateChatColorMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateChatColorMutation {
    // Variables only travel out in requests here, so every parse attempt throws
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateChatColorMutation) {
    writer.name("input")
    UpdateChatColorInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

