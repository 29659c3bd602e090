/*
 * Maps ScheduleSegmentDay to and from a JSON string through safeValueOf and rawValue.
 * SegmentStartTimeInput_InputAdapter also uses it to write its day field.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ScheduleSegmentDay

object ScheduleSegmentDay_ResponseAdapter : Adapter<ScheduleSegmentDay> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScheduleSegmentDay {
    val rawValue = reader.nextString()!!
    return ScheduleSegmentDay.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScheduleSegmentDay,
  ) {
    // A bare string is written with no field name, so callers write the name first.
    writer.value(value.rawValue)
  }
}
