/*
 * Serializes the input variable of DeleteClipsMutation by delegating to
 * DeleteClipsInput_InputAdapter; parsing is refused.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.DeleteClipsMutation
import tv.twitch.gql.type.adapter.DeleteClipsInput_InputAdapter

object DeleteClipsMutation_VariablesAdapter : Adapter<DeleteClipsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteClipsMutation {
    // Always throws IllegalStateException, so the adapter is write-only.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteClipsMutation) {
    writer.name("input")
    // obj() wraps the input adapter, so the value is written as its own nested JSON object under
    // the input name.
    DeleteClipsInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

