/*
 * Serializes ScheduleInterruptionReason as a single JSON string. Reading resolves the text with
 * safeValueOf, and writing emits the value's rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ScheduleInterruptionReason

object ScheduleInterruptionReason_ResponseAdapter : Adapter<ScheduleInterruptionReason> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScheduleInterruptionReason {
    // A null from the reader makes the !! throw NullPointerException, so a JSON null cannot be
    // decoded into this type.
    val rawValue = reader.nextString()!!
    return ScheduleInterruptionReason.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScheduleInterruptionReason,
  ) {
    writer.value(value.rawValue)
  }
}
