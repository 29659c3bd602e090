/*
 * Writes the single input variable of RemoveReactionByContentKeyMutation as an "input" JSON object
 * through RemoveReactionByContentKeyInput_InputAdapter. Any attempt to read the variables back
 * fails with IllegalStateException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.RemoveReactionByContentKeyMutation
import tv.twitch.gql.type.adapter.RemoveReactionByContentKeyInput_InputAdapter

object RemoveReactionByContentKeyMutation_VariablesAdapter : Adapter<RemoveReactionByContentKeyMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveReactionByContentKeyMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveReactionByContentKeyMutation) {
    writer.name("input")
    // obj() wraps the input adapter so that its fields sit inside their own JSON object under the
    // input key.
    RemoveReactionByContentKeyInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

