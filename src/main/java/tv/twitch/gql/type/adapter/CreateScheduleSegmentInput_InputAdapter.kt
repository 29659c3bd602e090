/*
 * Writes a new schedule segment as JSON fields in alphabetical key order. categories, scheduleID
 * and timezone are written every time, and five more fields only when their Optional is Present.
 * The start time is delegated to SegmentStartTimeInput_InputAdapter inside its own nested object.
 * The first date goes through whatever adapter the caller registered for the Time scalar.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.CreateScheduleSegmentInput
import tv.twitch.gql.type.Time

object CreateScheduleSegmentInput_InputAdapter : Adapter<CreateScheduleSegmentInput> {
  override
      /**
       * Throws on any attempt to decode this input.
       */
      fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateScheduleSegmentInput = throw
      IllegalStateException("Input type used in output position")

  override
      fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CreateScheduleSegmentInput) {
    writer.name("categories")
    // list() writes a JSON array of strings in list order, so an empty list still writes
    // "categories": [].
    StringAdapter.list().toJson(writer, customScalarAdapters, value.categories)
    if (value.durationMinutes is Optional.Present) {
      writer.name("durationMinutes")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.durationMinutes)
    }
    if (value.firstOccurrenceDate is Optional.Present) {
      writer.name("firstOccurrenceDate")
      // The date's adapter is looked up at call time from customScalarAdapters under Time.type and
      // treated as a String, so its written form depends on the adapter supplied there.
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().present().toJson(writer, customScalarAdapters, value.firstOccurrenceDate)
    }
    if (value.repeatEndsAfterCount is Optional.Present) {
      writer.name("repeatEndsAfterCount")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.repeatEndsAfterCount)
    }
    writer.name("scheduleID")
    StringAdapter.toJson(writer, customScalarAdapters, value.scheduleID)
    if (value.start is Optional.Present) {
      writer.name("start")
      SegmentStartTimeInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.start)
    }
    writer.name("timezone")
    StringAdapter.toJson(writer, customScalarAdapters, value.timezone)
    if (value.title is Optional.Present) {
      writer.name("title")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.title)
    }
  }
}
