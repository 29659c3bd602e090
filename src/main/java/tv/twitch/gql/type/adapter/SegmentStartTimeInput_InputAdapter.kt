/*
 * Writes SegmentStartTimeInput as three required fields, day, hour and minute. day is emitted as
 * the ScheduleSegmentDay raw string. Reading one back throws IllegalStateException.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SegmentStartTimeInput

object SegmentStartTimeInput_InputAdapter : Adapter<SegmentStartTimeInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SegmentStartTimeInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SegmentStartTimeInput,
  ) {
    writer.name("day")
    ScheduleSegmentDay_ResponseAdapter.toJson(writer, customScalarAdapters, value.day)
    writer.name("hour")
    // hour and minute are written as plain ints with no range check here, so values such as 25 or
    // -1 reach the request unchanged.
    IntAdapter.toJson(writer, customScalarAdapters, value.hour)
    writer.name("minute")
    IntAdapter.toJson(writer, customScalarAdapters, value.minute)
  }
}
