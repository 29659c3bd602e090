/*
 * Converts EmoteAssetType between the enum and a JSON string, using safeValueOf when reading and
 * rawValue when writing.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.EmoteAssetType

object EmoteAssetType_ResponseAdapter : Adapter<EmoteAssetType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmoteAssetType {
    // A null result from the reader throws NullPointerException here through !!.
    val rawValue = reader.nextString()!!
    return EmoteAssetType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EmoteAssetType,
  ) {
    writer.value(value.rawValue)
  }
}
