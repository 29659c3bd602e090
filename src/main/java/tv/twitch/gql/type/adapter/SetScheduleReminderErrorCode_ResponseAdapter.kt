/*
 * Converts SetScheduleReminderErrorCode to and from JSON: the enum is written as its rawValue, and
 * a string read in is mapped by safeValueOf.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SetScheduleReminderErrorCode

object SetScheduleReminderErrorCode_ResponseAdapter : Adapter<SetScheduleReminderErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetScheduleReminderErrorCode {
    val rawValue = reader.nextString()!!
    // A JSON null makes the preceding !! throw, so the method never returns null.
    return SetScheduleReminderErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SetScheduleReminderErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
