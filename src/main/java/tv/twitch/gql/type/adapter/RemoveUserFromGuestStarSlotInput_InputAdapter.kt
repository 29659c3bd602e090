/*
 * Writes a RemoveUserFromGuestStarSlotInput as four name/value pairs, guestID, sessionID,
 * shouldReInviteGuest and slotID in that order, into an object the caller has already begun, and
 * refuses to read one. Three fields are strings and shouldReInviteGuest is a JSON boolean.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.RemoveUserFromGuestStarSlotInput

/**
 * Any call throws IllegalStateException, so this adapter is write-only.
 */
object RemoveUserFromGuestStarSlotInput_InputAdapter : Adapter<RemoveUserFromGuestStarSlotInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveUserFromGuestStarSlotInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RemoveUserFromGuestStarSlotInput,
  ) {
    writer.name("guestID")
    StringAdapter.toJson(writer, customScalarAdapters, value.guestID)
    writer.name("sessionID")
    StringAdapter.toJson(writer, customScalarAdapters, value.sessionID)
    writer.name("shouldReInviteGuest")
    // BooleanAdapter writes a JSON true or false, not a string.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.shouldReInviteGuest)
    writer.name("slotID")
    StringAdapter.toJson(writer, customScalarAdapters, value.slotID)
  }
}
