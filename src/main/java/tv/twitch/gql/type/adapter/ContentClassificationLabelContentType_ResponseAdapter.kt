/*
 * Maps ContentClassificationLabelContentType between its enum form and a JSON string: safeValueOf
 * on read, rawValue on write.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ContentClassificationLabelContentType

object ContentClassificationLabelContentType_ResponseAdapter : Adapter<ContentClassificationLabelContentType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentClassificationLabelContentType {
    // nextString is typed as nullable, and the !! makes a null result throw NullPointerException
    // before the lookup runs.
    val rawValue = reader.nextString()!!
    return ContentClassificationLabelContentType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ContentClassificationLabelContentType,
  ) {
    writer.value(value.rawValue)
  }
}
