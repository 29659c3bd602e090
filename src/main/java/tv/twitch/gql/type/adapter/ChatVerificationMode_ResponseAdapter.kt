/*
 * Maps ChatVerificationMode between its enum form and a single JSON string, through safeValueOf in
 * and rawValue out.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ChatVerificationMode

object ChatVerificationMode_ResponseAdapter : Adapter<ChatVerificationMode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatVerificationMode {
    // A null from the reader makes the !! throw.
    val rawValue = reader.nextString()!!
    return ChatVerificationMode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChatVerificationMode,
  ) {
    writer.value(value.rawValue)
  }
}
