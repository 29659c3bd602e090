/*
 * Reads a RemoveViewerFromRTJQueueErrorCode from one JSON string via safeValueOf, and writes it
 * back as its rawValue, keeping the same text form in both directions.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.RemoveViewerFromRTJQueueErrorCode

object RemoveViewerFromRTJQueueErrorCode_ResponseAdapter : Adapter<RemoveViewerFromRTJQueueErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveViewerFromRTJQueueErrorCode {
    // A null token makes the !! throw NullPointerException before the lookup.
    val rawValue = reader.nextString()!!
    return RemoveViewerFromRTJQueueErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RemoveViewerFromRTJQueueErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
