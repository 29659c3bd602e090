/*
 * Converts AddViewerToRTJQueueErrorCode between the JSON string and the enum, decoding with
 * safeValueOf and encoding with rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.AddViewerToRTJQueueErrorCode

object AddViewerToRTJQueueErrorCode_ResponseAdapter : Adapter<AddViewerToRTJQueueErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddViewerToRTJQueueErrorCode {
    // The !! throws when the error code is null, so only non-null strings reach safeValueOf.
    val rawValue = reader.nextString()!!
    return AddViewerToRTJQueueErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddViewerToRTJQueueErrorCode,
  ) {
    // toJson writes a bare string value, the same form that fromJson reads.
    writer.value(value.rawValue)
  }
}
