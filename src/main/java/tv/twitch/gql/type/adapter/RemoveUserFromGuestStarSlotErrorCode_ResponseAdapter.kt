/*
 * Converts RemoveUserFromGuestStarSlotErrorCode to and from JSON strings: reading passes the text
 * to safeValueOf, and writing emits rawValue, so a written value reads back the same way.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.RemoveUserFromGuestStarSlotErrorCode

object RemoveUserFromGuestStarSlotErrorCode_ResponseAdapter : Adapter<RemoveUserFromGuestStarSlotErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveUserFromGuestStarSlotErrorCode {
    // The !! throws NullPointerException when nextString yields null.
    val rawValue = reader.nextString()!!
    return RemoveUserFromGuestStarSlotErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RemoveUserFromGuestStarSlotErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
