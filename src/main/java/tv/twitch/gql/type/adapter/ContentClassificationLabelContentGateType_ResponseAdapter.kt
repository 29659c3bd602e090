/*
 * Reads ContentClassificationLabelContentGateType from a JSON string through safeValueOf and
 * writes a value back as its rawValue string, with no object around it.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ContentClassificationLabelContentGateType

object ContentClassificationLabelContentGateType_ResponseAdapter : Adapter<ContentClassificationLabelContentGateType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentClassificationLabelContentGateType {
    val rawValue = reader.nextString()!!
    // Exactly one string token is consumed; how unmatched text is handled is up to safeValueOf.
    return ContentClassificationLabelContentGateType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ContentClassificationLabelContentGateType,
  ) {
    writer.value(value.rawValue)
  }
}
