/*
 * Converts SharedChatParticipantStatus to and from JSON: the enum is written as rawValue, and a
 * read string is resolved by safeValueOf.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SharedChatParticipantStatus

object SharedChatParticipantStatus_ResponseAdapter : Adapter<SharedChatParticipantStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SharedChatParticipantStatus {
    // A JSON null fails here at !! because nextString returns null for it.
    val rawValue = reader.nextString()!!
    return SharedChatParticipantStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SharedChatParticipantStatus,
  ) {
    writer.value(value.rawValue)
  }
}
