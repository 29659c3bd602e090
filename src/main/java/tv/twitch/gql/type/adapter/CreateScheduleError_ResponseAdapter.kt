/*
 * Maps CreateScheduleError between its enum value and a JSON string, reading via safeValueOf and
 * writing rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.CreateScheduleError

object CreateScheduleError_ResponseAdapter : Adapter<CreateScheduleError> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateScheduleError {
    // nextString is typed nullable; the !! makes a null result throw NullPointerException instead
    // of reaching safeValueOf.
    val rawValue = reader.nextString()!!
    return CreateScheduleError.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateScheduleError,
  ) {
    writer.value(value.rawValue)
  }
}
