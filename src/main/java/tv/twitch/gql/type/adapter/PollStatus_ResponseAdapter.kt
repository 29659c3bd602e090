/*
 * Reads a PollStatus from a single JSON string through safeValueOf, and writes one back as its
 * rawValue string, so both directions share the same text form.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.PollStatus

object PollStatus_ResponseAdapter : Adapter<PollStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PollStatus {
    // A null token makes the !! throw NullPointerException before safeValueOf runs.
    val rawValue = reader.nextString()!!
    return PollStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PollStatus,
  ) {
    writer.value(value.rawValue)
  }
}
