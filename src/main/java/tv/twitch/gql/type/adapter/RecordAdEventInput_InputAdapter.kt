/*
 * Writes a RecordAdEventInput as three string pairs, eventName, eventPayload and radToken in that
 * order, into an object the caller has already begun, and refuses to read one. Every field goes
 * through StringAdapter, so eventPayload is written as one JSON string value.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.RecordAdEventInput

object RecordAdEventInput_InputAdapter : Adapter<RecordAdEventInput> {
  /**
   * Any call throws IllegalStateException, so this adapter is write-only.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecordAdEventInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RecordAdEventInput,
  ) {
    writer.name("eventName")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventName)
    writer.name("eventPayload")
    // eventPayload is written as a JSON string, so any structured content it holds stays text
    // within that string.
    StringAdapter.toJson(writer, customScalarAdapters, value.eventPayload)
    writer.name("radToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.radToken)
  }
}
