/*
 * Converts AcknowledgeChatWarningErrorCode between its JSON string and the enum. Reading passes
 * the string to safeValueOf, and writing emits the constant's rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.AcknowledgeChatWarningErrorCode

object AcknowledgeChatWarningErrorCode_ResponseAdapter : Adapter<AcknowledgeChatWarningErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcknowledgeChatWarningErrorCode {
    // The !! throws if the reader yields null, so a null code fails here instead of reaching
    // safeValueOf.
    val rawValue = reader.nextString()!!
    return AcknowledgeChatWarningErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AcknowledgeChatWarningErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
