/*
 * Emits partial-verification settings as JSON name/value pairs without opening braces of its own.
 * When it is used from ChatAccountVerificationOptionsInput_InputAdapter, the obj() wrapper
 * supplies the enclosing object. All five fields are optional and each is skipped when Absent, so
 * the output holds anywhere from no keys to five. Decoding is not supported.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.ChatPartialVerificationConfigInput

object ChatPartialVerificationConfigInput_InputAdapter :
    Adapter<ChatPartialVerificationConfigInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatPartialVerificationConfigInput = throw
      IllegalStateException("Input type used in output position")

  override
      fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ChatPartialVerificationConfigInput) {
    // Minutes pass through as plain integers with no range check here. Present(0) writes 0 and
    // Present(null) writes null, and both differ from leaving the key out.
    if (value.minimumAccountAgeInMinutes is Optional.Present) {
      writer.name("minimumAccountAgeInMinutes")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.minimumAccountAgeInMinutes)
    }
    if (value.minimumFollowerAgeInMinutes is Optional.Present) {
      writer.name("minimumFollowerAgeInMinutes")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.minimumFollowerAgeInMinutes)
    }
    // Each flag is written independently of the minute values, so a flag can be sent without its
    // matching minimum and the code does not pair them.
    if (value.shouldRestrictBasedOnAccountAge is Optional.Present) {
      writer.name("shouldRestrictBasedOnAccountAge")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.shouldRestrictBasedOnAccountAge)
    }
    if (value.shouldRestrictBasedOnFollowerAge is Optional.Present) {
      writer.name("shouldRestrictBasedOnFollowerAge")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.shouldRestrictBasedOnFollowerAge)
    }
    if (value.shouldRestrictFirstTimeChatters is Optional.Present) {
      writer.name("shouldRestrictFirstTimeChatters")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.shouldRestrictFirstTimeChatters)
    }
  }
}
