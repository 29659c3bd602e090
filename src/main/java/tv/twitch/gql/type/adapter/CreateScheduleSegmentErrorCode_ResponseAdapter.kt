/*
 * Converts the CreateScheduleSegmentErrorCode GraphQL enum to and from its JSON string form.
 * Reading takes one string token and hands it to safeValueOf, and writing emits the constant's
 * rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.CreateScheduleSegmentErrorCode

object CreateScheduleSegmentErrorCode_ResponseAdapter : Adapter<CreateScheduleSegmentErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateScheduleSegmentErrorCode {
    // nextString consumes exactly one token, and the !! turns a null result into a
    // NullPointerException instead of passing null on.
    val rawValue = reader.nextString()!!
    return CreateScheduleSegmentErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateScheduleSegmentErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
