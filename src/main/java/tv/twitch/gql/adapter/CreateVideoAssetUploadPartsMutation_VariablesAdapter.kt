/*
 * Writes the variables of CreateVideoAssetUploadPartsMutation as a single "input" entry, handed to
 * the CreateVideoAssetUploadPartsInput input adapter; the reverse direction, JSON to variables,
 * always throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CreateVideoAssetUploadPartsMutation
import tv.twitch.gql.type.adapter.CreateVideoAssetUploadPartsInput_InputAdapter

object CreateVideoAssetUploadPartsMutation_VariablesAdapter : Adapter<CreateVideoAssetUploadPartsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateVideoAssetUploadPartsMutation {
    // This adapter serializes variables outward only, so any call to read them fails immediately.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateVideoAssetUploadPartsMutation) {
    // No beginObject is written, so this pair lands inside whatever object the caller has already
    // opened.
    writer.name("input")
    CreateVideoAssetUploadPartsInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

