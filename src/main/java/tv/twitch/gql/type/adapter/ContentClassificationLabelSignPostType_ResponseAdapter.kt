/*
 * Serializes ContentClassificationLabelSignPostType as a plain JSON string, parsing it with
 * safeValueOf and writing it from rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ContentClassificationLabelSignPostType

object ContentClassificationLabelSignPostType_ResponseAdapter : Adapter<ContentClassificationLabelSignPostType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentClassificationLabelSignPostType {
    val rawValue = reader.nextString()!!
    return ContentClassificationLabelSignPostType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ContentClassificationLabelSignPostType,
  ) {
    // Only the value is written here, so the caller must have emitted the field name first, as the
    // input adapters do with writer.name.
    writer.value(value.rawValue)
  }
}
