/*
 * Reads PaidPinnedChatLevel from a JSON string through safeValueOf and writes the enum's rawValue
 * as a string.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.PaidPinnedChatLevel

object PaidPinnedChatLevel_ResponseAdapter : Adapter<PaidPinnedChatLevel> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaidPinnedChatLevel {
    // nextString consumes the token; null input fails at !! with NullPointerException.
    val rawValue = reader.nextString()!!
    return PaidPinnedChatLevel.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaidPinnedChatLevel,
  ) {
    // customScalarAdapters is not consulted.
    writer.value(value.rawValue)
  }
}
