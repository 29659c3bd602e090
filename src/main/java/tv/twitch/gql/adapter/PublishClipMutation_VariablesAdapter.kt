/*
 * Writes the variables of PublishClipMutation as one required input object produced by
 * PublishClipInput_InputAdapter; reading variables back is not supported and throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.PublishClipMutation
import tv.twitch.gql.type.adapter.PublishClipInput_InputAdapter

object PublishClipMutation_VariablesAdapter : Adapter<PublishClipMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublishClipMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PublishClipMutation) {
    writer.name("input")
    // obj() wraps the input adapter so its fields are enclosed in their own JSON object under the
    // input name.
    PublishClipInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

