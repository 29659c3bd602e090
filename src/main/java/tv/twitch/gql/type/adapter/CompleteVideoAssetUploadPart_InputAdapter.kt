/*
 * Writes one upload part's etag string and index number as object fields; it opens no braces
 * itself, relying on a wrapper such as the obj() call in
 * CompleteVideoAssetUploadInput_InputAdapter.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.CompleteVideoAssetUploadPart

object CompleteVideoAssetUploadPart_InputAdapter : Adapter<CompleteVideoAssetUploadPart> {
  /**
   * Parsing is refused with IllegalStateException, since this type is only written.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteVideoAssetUploadPart =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CompleteVideoAssetUploadPart,
  ) {
    writer.name("etag")
    StringAdapter.toJson(writer, customScalarAdapters, value.etag)
    writer.name("index")
    // index is written as a JSON number through IntAdapter.
    IntAdapter.toJson(writer, customScalarAdapters, value.index)
  }
}
