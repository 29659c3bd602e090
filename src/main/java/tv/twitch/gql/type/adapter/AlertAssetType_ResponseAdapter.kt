/*
 * Maps AlertAssetType to and from a single JSON string token, using safeValueOf when reading and
 * rawValue when writing.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.AlertAssetType

object AlertAssetType_ResponseAdapter : Adapter<AlertAssetType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertAssetType {
    val rawValue = reader.nextString()!!
    return AlertAssetType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AlertAssetType,
  ) {
    // Only the scalar is written, with no surrounding object, so the caller must have placed the
    // writer at a value position first.
    writer.value(value.rawValue)
  }
}
