/*
 * Reads and writes BanUserFromChatRoomErrorCode as a single JSON string, turning text into a
 * constant with safeValueOf and a constant into text with rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.BanUserFromChatRoomErrorCode

object BanUserFromChatRoomErrorCode_ResponseAdapter : Adapter<BanUserFromChatRoomErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BanUserFromChatRoomErrorCode {
    // A null from the reader fails at the !! rather than producing an error code.
    val rawValue = reader.nextString()!!
    return BanUserFromChatRoomErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BanUserFromChatRoomErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
