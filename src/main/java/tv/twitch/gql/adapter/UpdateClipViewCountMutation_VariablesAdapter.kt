/*
 * Produces the request variables for UpdateClipViewCountMutation, placing its input object under
 * "input"; the reverse direction is unsupported.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateClipViewCountMutation
import tv.twitch.gql.type.adapter.UpdateClipViewCountInput_InputAdapter

object UpdateClipViewCountMutation_VariablesAdapter : Adapter<UpdateClipViewCountMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateClipViewCountMutation {
    // Reaching this means the adapter was asked to parse, which it cannot do, so it throws
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateClipViewCountMutation) {
    writer.name("input")
    // obj() brackets the input's fields in a nested object.
    UpdateClipViewCountInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

