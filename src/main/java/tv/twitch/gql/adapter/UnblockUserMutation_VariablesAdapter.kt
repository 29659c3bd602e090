/*
 * Serializes the unblock mutation's single input variable under the key input, handing the nested
 * object to UnblockUserInput_InputAdapter through obj() so its fields land inside their own
 * braces; parsing is refused.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UnblockUserMutation
import tv.twitch.gql.type.adapter.UnblockUserInput_InputAdapter

object UnblockUserMutation_VariablesAdapter : Adapter<UnblockUserMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnblockUserMutation {
    // Throws because this adapter only ever writes variables.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnblockUserMutation) {
    writer.name("input")
    UnblockUserInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

