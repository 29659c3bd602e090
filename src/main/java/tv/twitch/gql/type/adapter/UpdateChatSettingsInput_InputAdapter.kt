/*
 * Serializes an UpdateChatSettingsInput into request JSON and refuses to parse one back. toJson
 * emits bare name/value pairs with no beginObject or endObject, so the caller must already have
 * opened the enclosing JSON object and must close it afterwards. Only channelID is written
 * unconditionally. Each other field is an Optional that is emitted when Present and skipped when
 * Absent, and the keys come out in a fixed alphabetical order.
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
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.UpdateChatSettingsInput

object UpdateChatSettingsInput_InputAdapter : Adapter<UpdateChatSettingsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateChatSettingsInput {
    // Input objects are only sent, never read, so any attempt to deserialize one fails at once
    // with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateChatSettingsInput,
  ) {
    // Absent omits the key, while Present(null) writes an explicit null. For example, autoModLevel
    // = Present(2), chatDelayInMs = Present(null), channelID = c1 and the rest Absent gives
    // autoModLevel 2, channelID "c1", chatDelayInMs null, and no other keys.
    if (value.accountVerificationOptions is Optional.Present) {
      writer.name("accountVerificationOptions")
      // present() unwraps the Optional, and nullable() turns a null inner value into JSON null.
      // obj() wraps the nested object's fields in their own begin and end object calls.
      ChatAccountVerificationOptionsInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.accountVerificationOptions)
    }
    if (value.autoModLevel is Optional.Present) {
      writer.name("autoModLevel")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.autoModLevel)
    }
    // There is no Optional or nullable wrapper here, so channelID is always written and must be a
    // non-null String.
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
    if (value.chatDelayInMs is Optional.Present) {
      writer.name("chatDelayInMs")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.chatDelayInMs)
    }
    if (value.followersOnlyDurationMinutes is Optional.Present) {
      writer.name("followersOnlyDurationMinutes")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.followersOnlyDurationMinutes)
    }
    if (value.hideLinks is Optional.Present) {
      writer.name("hideLinks")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.hideLinks)
    }
    if (value.isBroadcasterLanguageModeEnabled is Optional.Present) {
      writer.name("isBroadcasterLanguageModeEnabled")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.isBroadcasterLanguageModeEnabled)
    }
    if (value.isEmoteOnlyModeEnabled is Optional.Present) {
      writer.name("isEmoteOnlyModeEnabled")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.isEmoteOnlyModeEnabled)
    }
    if (value.isOptedOutOfGlobalBannedWordsList is Optional.Present) {
      writer.name("isOptedOutOfGlobalBannedWordsList")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.isOptedOutOfGlobalBannedWordsList)
    }
    if (value.isUniqueChatModeEnabled is Optional.Present) {
      writer.name("isUniqueChatModeEnabled")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.isUniqueChatModeEnabled)
    }
    if (value.requireVerifiedAccount is Optional.Present) {
      writer.name("requireVerifiedAccount")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.requireVerifiedAccount)
    }
    if (value.rules is Optional.Present) {
      writer.name("rules")
      // A null list is written as JSON null and an empty list as []. The elements themselves have
      // no null wrapper.
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.rules)
    }
    if (value.slowModeDurationSeconds is Optional.Present) {
      writer.name("slowModeDurationSeconds")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.slowModeDurationSeconds)
    }
  }
}
