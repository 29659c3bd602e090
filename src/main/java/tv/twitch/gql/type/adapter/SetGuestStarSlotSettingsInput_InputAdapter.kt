/*
 * Writes a SetGuestStarSlotSettingsInput as the field list of a GraphQL input object and rejects
 * any attempt to read one. Only sessionID and slotID are mandatory, and they are written without a
 * check. Each of the other eight fields goes through the same Optional.Present test. So a value
 * built with only volume set produces exactly three keys: sessionID, slotID and volume.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.SetGuestStarSlotSettingsInput

public object SetGuestStarSlotSettingsInput_InputAdapter :
    Adapter<SetGuestStarSlotSettingsInput> {
  /**
   * Decoding is unsupported for input types and throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SetGuestStarSlotSettingsInput = error("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SetGuestStarSlotSettingsInput,
  ) {
    // Each flag is skipped when Absent. Otherwise present() unwraps Present and
    // NullableBooleanAdapter writes true, false or null, so Present(null) sends an explicit null
    // rather than dropping the key.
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
    if (value.isSlotLive is Optional.Present) {
      writer.name("isSlotLive")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.isSlotLive)
    }
    if (value.isSlotPinned is Optional.Present) {
      writer.name("isSlotPinned")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.isSlotPinned)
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
    // Both IDs use the non-null StringAdapter, so they are emitted for every value whatever the
    // optional fields around them hold.
    writer.name("sessionID")
    StringAdapter.toJson(writer, customScalarAdapters, value.sessionID)
    writer.name("slotID")
    StringAdapter.toJson(writer, customScalarAdapters, value.slotID)
    if (value.status is Optional.Present) {
      writer.name("status")
      // The status value is written by its own adapter; the nullable() wrapper writes null itself
      // for Present(null) before that adapter is reached.
      GuestStarSlotStatus_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.status)
    }
    if (value.volume is Optional.Present) {
      writer.name("volume")
      // Volume goes through NullableIntAdapter, so Present(50) writes 50 as a JSON number and
      // Present(null) writes null.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.volume)
    }
  }
}
