/*
 * Serializes BlockUserMutation's single "input" variable by nesting it as a JSON object through
 * BlockUserInput_InputAdapter. fromJson always throws, so the adapter only writes.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.BlockUserMutation
import tv.twitch.gql.type.adapter.BlockUserInput_InputAdapter

object BlockUserMutation_VariablesAdapter : Adapter<BlockUserMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BlockUserMutation {
    // Mutation variables are only sent, so parsing them always ends in IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BlockUserMutation) {
    writer.name("input")
    // obj() wraps the input adapter so its fields are written inside their own JSON object under
    // "input".
    BlockUserInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

