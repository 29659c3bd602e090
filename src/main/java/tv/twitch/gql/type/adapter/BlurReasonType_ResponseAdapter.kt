/*
 * Converts BlurReasonType between its enum form and one JSON string, using safeValueOf to read and
 * rawValue to write.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.BlurReasonType

object BlurReasonType_ResponseAdapter : Adapter<BlurReasonType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BlurReasonType {
    // The !! makes a null from the reader throw instead of yielding a reason.
    val rawValue = reader.nextString()!!
    return BlurReasonType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BlurReasonType,
  ) {
    writer.value(value.rawValue)
  }
}
