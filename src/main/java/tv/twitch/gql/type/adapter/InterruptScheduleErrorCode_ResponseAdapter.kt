/*
 * Parses and emits InterruptScheduleErrorCode as a bare JSON string, mapping text to the enum with
 * safeValueOf and the enum to text with rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.InterruptScheduleErrorCode

object InterruptScheduleErrorCode_ResponseAdapter : Adapter<InterruptScheduleErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InterruptScheduleErrorCode {
    // !! means a null error code throws NullPointerException.
    val rawValue = reader.nextString()!!
    return InterruptScheduleErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InterruptScheduleErrorCode,
  ) {
    // No wrapper object is written.
    writer.value(value.rawValue)
  }
}
