/*
 * Serializes an UpdateGuestStarInviteStateInput into request JSON, and reading one back is
 * rejected. guestID and sessionID are always written. The audio, video, readyState and
 * follower-notification fields are Optionals that produce a key only when Present, so Absent
 * leaves the key out and Present(null) sends null. The caller must already have opened the
 * enclosing JSON object.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.UpdateGuestStarInviteStateInput

object UpdateGuestStarInviteStateInput_InputAdapter : Adapter<UpdateGuestStarInviteStateInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateGuestStarInviteStateInput {
    // This throws because the type is only ever written as a variable, never parsed from a
    // response.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateGuestStarInviteStateInput,
  ) {
    // This is a required field, written first among the fixed keys. Keys follow alphabetical
    // order, so sessionID lands between readyState and willNotifyFollowers.
    writer.name("guestID")
    StringAdapter.toJson(writer, customScalarAdapters, value.guestID)
    if (value.isAudioAvailable is Optional.Present) {
      writer.name("isAudioAvailable")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.isAudioAvailable)
    }
    if (value.isAudioEnabled is Optional.Present) {
      writer.name("isAudioEnabled")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.isAudioEnabled)
    }
    if (value.isVideoAvailable is Optional.Present) {
      writer.name("isVideoAvailable")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.isVideoAvailable)
    }
    if (value.isVideoEnabled is Optional.Present) {
      writer.name("isVideoEnabled")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.isVideoEnabled)
    }
    if (value.readyState is Optional.Present) {
      writer.name("readyState")
      // The value goes through GuestStarInviteReadyState_ResponseAdapter, wrapped so that
      // Present(null) becomes JSON null.
      GuestStarInviteReadyState_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.readyState)
    }
    writer.name("sessionID")
    StringAdapter.toJson(writer, customScalarAdapters, value.sessionID)
    if (value.willNotifyFollowers is Optional.Present) {
      writer.name("willNotifyFollowers")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.willNotifyFollowers)
    }
  }
}
