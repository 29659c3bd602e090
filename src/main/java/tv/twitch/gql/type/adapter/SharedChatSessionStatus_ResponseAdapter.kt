/*
 * Reads and writes SharedChatSessionStatus as a JSON string: safeValueOf maps incoming text, and
 * rawValue is emitted on write.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SharedChatSessionStatus

object SharedChatSessionStatus_ResponseAdapter : Adapter<SharedChatSessionStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SharedChatSessionStatus {
    // The status must be a non-null string; a null token throws at the !!.
    val rawValue = reader.nextString()!!
    return SharedChatSessionStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SharedChatSessionStatus,
  ) {
    writer.value(value.rawValue)
  }
}
