/*
 * Converts MilestoneCategoryType between the enum and a JSON string; the read path uses
 * safeValueOf and the write path uses rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.MilestoneCategoryType

object MilestoneCategoryType_ResponseAdapter : Adapter<MilestoneCategoryType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MilestoneCategoryType {
    // If the reader yields null, !! throws NullPointerException.
    val rawValue = reader.nextString()!!
    return MilestoneCategoryType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MilestoneCategoryType,
  ) {
    // Writes a scalar, not an object.
    writer.value(value.rawValue)
  }
}
