/*
 * Converts PinnedChatMessageType values to and from JSON strings. fromJson reads one string token
 * and passes it to safeValueOf, and toJson writes the value's rawValue back as a string.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.PinnedChatMessageType

object PinnedChatMessageType_ResponseAdapter : Adapter<PinnedChatMessageType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinnedChatMessageType {
    // The !! throws NullPointerException when nextString returns null, so a JSON null here fails
    // instead of mapping to a value.
    val rawValue = reader.nextString()!!
    return PinnedChatMessageType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PinnedChatMessageType,
  ) {
    writer.value(value.rawValue)
  }
}
