/*
 * Serializes an UpdateScheduleSegmentInput into request JSON and rejects reading. scheduleID and
 * segmentID are always written. Categories, duration, first occurrence date, cancellation flag,
 * start, timezone and title are Optionals that produce a key only when Present, so a partial
 * update sends just the fields that were set. Keys come out alphabetically inside an object the
 * caller has opened.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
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
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.UpdateScheduleSegmentInput

object UpdateScheduleSegmentInput_InputAdapter : Adapter<UpdateScheduleSegmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateScheduleSegmentInput {
    // Input types are never parsed, so this throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateScheduleSegmentInput,
  ) {
    if (value.categories is Optional.Present) {
      writer.name("categories")
      // A null categories list writes null; otherwise each String is written in order.
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.categories)
    }
    if (value.durationMinutes is Optional.Present) {
      writer.name("durationMinutes")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.durationMinutes)
    }
    if (value.firstOccurrenceDate is Optional.Present) {
      writer.name("firstOccurrenceDate")
      // firstOccurrenceDate uses whatever adapter is registered in customScalarAdapters for the
      // Time scalar, so the format of the string sent depends on that registration.
      customScalarAdapters.responseAdapterFor<String>(Time.type).present()
          .toJson(writer, customScalarAdapters, value.firstOccurrenceDate)
    }
    if (value.isCancelled is Optional.Present) {
      writer.name("isCancelled")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.isCancelled)
    }
    writer.name("scheduleID")
    StringAdapter.toJson(writer, customScalarAdapters, value.scheduleID)
    writer.name("segmentID")
    StringAdapter.toJson(writer, customScalarAdapters, value.segmentID)
    if (value.start is Optional.Present) {
      writer.name("start")
      // start is a nested input object, so obj() writes it between its own begin and end object
      // calls.
      SegmentStartTimeInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.start)
    }
    if (value.timezone is Optional.Present) {
      writer.name("timezone")
      // timezone and title are nullable strings, so Present(null) sends null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.timezone)
    }
    if (value.title is Optional.Present) {
      writer.name("title")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.title)
    }
  }
}
