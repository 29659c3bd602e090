/*
 * Converts SetGuestStarSlotSettingsErrorCode between the enum and its JSON string form: rawValue
 * on write, and safeValueOf on the string read back.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SetGuestStarSlotSettingsErrorCode

object SetGuestStarSlotSettingsErrorCode_ResponseAdapter : Adapter<SetGuestStarSlotSettingsErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetGuestStarSlotSettingsErrorCode {
    // A null token fails at the !! before safeValueOf is reached, so this field is treated as
    // non-nullable.
    val rawValue = reader.nextString()!!
    return SetGuestStarSlotSettingsErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SetGuestStarSlotSettingsErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
