/*
 * Writes CompleteVideoAssetUploadInput as input-object fields: the required assetID always, then
 * completedParts only when Present, each part serialized by
 * CompleteVideoAssetUploadPart_InputAdapter inside braces supplied by obj().
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.CompleteVideoAssetUploadInput

object CompleteVideoAssetUploadInput_InputAdapter : Adapter<CompleteVideoAssetUploadInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteVideoAssetUploadInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CompleteVideoAssetUploadInput,
  ) {
    writer.name("assetID")
    StringAdapter.toJson(writer, customScalarAdapters, value.assetID)
    if (value.completedParts is Optional.Present) {
      writer.name("completedParts")
      // Read the chain inside out: obj() wraps each part in an object, nullable() allows null
      // elements, list() makes the array, the outer nullable() allows a null list, and present()
      // unwraps the Optional; Present(listOf(p, null)) becomes [{...}, null].
      CompleteVideoAssetUploadPart_InputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.completedParts)
    }
  }
}
