/*
 * Serializes CreateVideoAssetUploadInput, whose two fields are Optional. A field is written only
 * when it is Optional.Present, so absent fields are left out of the JSON entirely. Reading is not
 * supported and throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.CreateVideoAssetUploadInput

object CreateVideoAssetUploadInput_InputAdapter : Adapter<CreateVideoAssetUploadInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateVideoAssetUploadInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateVideoAssetUploadInput,
  ) {
    // Example: Optional.Absent writes nothing, while Optional.Present(null) writes
    // "contentLength": null, because present() unwraps the Optional and NullableStringAdapter
    // accepts null.
    if (value.contentLength is Optional.Present) {
      writer.name("contentLength")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.contentLength)
    }
    if (value.contentType is Optional.Present) {
      writer.name("contentType")
      // nullable() lets a Present(null) come out as JSON null. A non-null constant is handed to
      // VideoAssetContentType_ResponseAdapter to write.
      VideoAssetContentType_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.contentType)
    }
  }
}
