/*
 * Reads UpdateScheduleSegmentErrorCode from a JSON string with safeValueOf and writes it back as
 * rawValue; both directions deal with one string and no object.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.UpdateScheduleSegmentErrorCode

object UpdateScheduleSegmentErrorCode_ResponseAdapter : Adapter<UpdateScheduleSegmentErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateScheduleSegmentErrorCode {
    // One token is consumed, and a null result is stopped by !! with a NullPointerException.
    val rawValue = reader.nextString()!!
    return UpdateScheduleSegmentErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateScheduleSegmentErrorCode,
  ) {
    // customScalarAdapters is unused; the output depends only on rawValue.
    writer.value(value.rawValue)
  }
}
