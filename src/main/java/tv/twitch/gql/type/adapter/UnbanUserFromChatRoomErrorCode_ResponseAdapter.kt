/*
 * Converts UnbanUserFromChatRoomErrorCode to and from JSON text. Parsing reads one string and
 * resolves it with safeValueOf, and writing emits the enum's rawValue as a string.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.UnbanUserFromChatRoomErrorCode

object UnbanUserFromChatRoomErrorCode_ResponseAdapter : Adapter<UnbanUserFromChatRoomErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnbanUserFromChatRoomErrorCode {
    // The !! means a null string ends parsing with a NullPointerException.
    val rawValue = reader.nextString()!!
    return UnbanUserFromChatRoomErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UnbanUserFromChatRoomErrorCode,
  ) {
    // Nothing from customScalarAdapters is consulted; the output depends only on rawValue.
    writer.value(value.rawValue)
  }
}
