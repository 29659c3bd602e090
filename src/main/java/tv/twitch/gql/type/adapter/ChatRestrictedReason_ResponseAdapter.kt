/*
 * Converts ChatRestrictedReason to and from one JSON string, using safeValueOf when reading and
 * rawValue when writing.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ChatRestrictedReason

object ChatRestrictedReason_ResponseAdapter : Adapter<ChatRestrictedReason> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatRestrictedReason {
    // The !! makes a null from the reader throw.
    val rawValue = reader.nextString()!!
    return ChatRestrictedReason.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChatRestrictedReason,
  ) {
    writer.value(value.rawValue)
  }
}
