/*
 * Serializes an UpdateUserSubscriptionSettingsInput into the fields of a JSON object that the
 * caller has opened. Every field here is an optional nullable boolean, so each goes through the
 * same Optional.Present check and no field is always written. If all of them are Absent, nothing
 * is written and the resulting object is empty.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.UpdateUserSubscriptionSettingsInput

object UpdateUserSubscriptionSettingsInput_InputAdapter : Adapter<UpdateUserSubscriptionSettingsInput> {
  /**
   * Throws unconditionally because this input type is only ever written, never read back from
   * JSON.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserSubscriptionSettingsInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserSubscriptionSettingsInput) {
    // Example: giftsInFollowedChannelsOnly = Present(false) with all others Absent writes just
    // giftsInFollowedChannelsOnly: false.
    if (value.giftsInFollowedChannelsOnly is Optional.Present) {
      writer.name("giftsInFollowedChannelsOnly")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.giftsInFollowedChannelsOnly)
    }

    if (value.isBadgeModifierHidden is Optional.Present) {
      writer.name("isBadgeModifierHidden")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isBadgeModifierHidden)
    }

    if (value.isFounderBadgesHidden is Optional.Present) {
      writer.name("isFounderBadgesHidden")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isFounderBadgesHidden)
    }

    if (value.isGiftCountHidden is Optional.Present) {
      writer.name("isGiftCountHidden")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isGiftCountHidden)
    }

    if (value.isSubscriptionStatusHidden is Optional.Present) {
      writer.name("isSubscriptionStatusHidden")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isSubscriptionStatusHidden)
    }
  }
}
