/*
 * Writes a SetScheduleReminderInput as two required keys, segmentID as a string and then
 * shouldEnable as a boolean, into a caller-opened object; parsing the type throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SetScheduleReminderInput

object SetScheduleReminderInput_InputAdapter : Adapter<SetScheduleReminderInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetScheduleReminderInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SetScheduleReminderInput,
  ) {
    // Neither field is Optional, so both keys are always written; the caller cannot leave out
    // shouldEnable.
    writer.name("segmentID")
    StringAdapter.toJson(writer, customScalarAdapters, value.segmentID)
    writer.name("shouldEnable")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.shouldEnable)
  }
}
