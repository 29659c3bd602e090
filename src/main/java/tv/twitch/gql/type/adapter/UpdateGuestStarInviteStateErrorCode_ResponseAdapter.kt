/*
 * Converts UpdateGuestStarInviteStateErrorCode between a JSON string and the enum: one string
 * token is read and looked up with safeValueOf, and writing sends rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.UpdateGuestStarInviteStateErrorCode

object UpdateGuestStarInviteStateErrorCode_ResponseAdapter : Adapter<UpdateGuestStarInviteStateErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateGuestStarInviteStateErrorCode {
    // The !! makes a null result fail here rather than inside safeValueOf.
    val rawValue = reader.nextString()!!
    return UpdateGuestStarInviteStateErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateGuestStarInviteStateErrorCode,
  ) {
    // Only the value is written; the field name must come from the caller.
    writer.value(value.rawValue)
  }
}
