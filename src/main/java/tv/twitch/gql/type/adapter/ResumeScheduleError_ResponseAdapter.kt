/*
 * Turns ResumeScheduleError into a JSON string and back. fromJson resolves the read text with
 * safeValueOf, and toJson writes rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ResumeScheduleError

object ResumeScheduleError_ResponseAdapter : Adapter<ResumeScheduleError> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResumeScheduleError {
    // The !! turns a null from the reader into a NullPointerException, so this adapter never
    // returns null.
    val rawValue = reader.nextString()!!
    return ResumeScheduleError.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ResumeScheduleError,
  ) {
    writer.value(value.rawValue)
  }
}
