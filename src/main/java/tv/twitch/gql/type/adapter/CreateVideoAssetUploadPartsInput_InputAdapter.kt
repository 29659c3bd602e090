/*
 * Writes CreateVideoAssetUploadPartsInput as assetID (a string) followed by count and startIndex
 * (integers) into the enclosing JSON object. All three are required, and fromJson throws because
 * the type is never parsed from a response.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.CreateVideoAssetUploadPartsInput

object CreateVideoAssetUploadPartsInput_InputAdapter : Adapter<CreateVideoAssetUploadPartsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateVideoAssetUploadPartsInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateVideoAssetUploadPartsInput,
  ) {
    writer.name("assetID")
    StringAdapter.toJson(writer, customScalarAdapters, value.assetID)
    writer.name("count")
    // IntAdapter writes the Kotlin Int as a JSON number. count and startIndex go through as given,
    // with no check of range or sign.
    IntAdapter.toJson(writer, customScalarAdapters, value.count)
    writer.name("startIndex")
    IntAdapter.toJson(writer, customScalarAdapters, value.startIndex)
  }
}
