/*
 * Writes a ban request as name/value pairs into a JSON object the caller has already opened, and
 * refuses to read one back. Login and channel are always written, while expiresIn and reason
 * appear only when their Optional is Present.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.BanUserFromChatRoomInput

object BanUserFromChatRoomInput_InputAdapter : Adapter<BanUserFromChatRoomInput> {
  /**
   * Input objects only travel to the server, so any attempt to decode one fails at once.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BanUserFromChatRoomInput = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BanUserFromChatRoomInput,
  ) {
    writer.name("bannedUserLogin")
    StringAdapter.toJson(writer, customScalarAdapters, value.bannedUserLogin)
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
    // Absent leaves the key out, while Present(null) writes "expiresIn": null, so the server can
    // tell an unset value from a cleared one.
    if (value.expiresIn is Optional.Present) {
      writer.name("expiresIn")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.expiresIn)
    }
    if (value.reason is Optional.Present) {
      writer.name("reason")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.reason)
    }
  }
}
