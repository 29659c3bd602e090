/*
 * Writes the variables of CompleteVideoAssetUploadMutation as JSON. toJson emits a single "input"
 * key. fromJson always throws, because variables are only sent and never read back.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CompleteVideoAssetUploadMutation
import tv.twitch.gql.type.adapter.CompleteVideoAssetUploadInput_InputAdapter

object CompleteVideoAssetUploadMutation_VariablesAdapter : Adapter<CompleteVideoAssetUploadMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteVideoAssetUploadMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteVideoAssetUploadMutation) {
    writer.name("input")
    // obj() wraps the input adapter so its fields go inside their own braces under "input", not
    // flat beside the key.
    CompleteVideoAssetUploadInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

