/*
 * Turns an UpdateClipMutation into request variables by writing its input, via
 * UpdateClipInput_InputAdapter, under the single key "input".
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateClipMutation
import tv.twitch.gql.type.adapter.UpdateClipInput_InputAdapter

object UpdateClipMutation_VariablesAdapter : Adapter<UpdateClipMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateClipMutation {
    // Variables are write-only here: deserializing them always fails with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateClipMutation) {
    // The name is written first, so the caller must already be inside an open JSON object.
    writer.name("input")
    UpdateClipInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

