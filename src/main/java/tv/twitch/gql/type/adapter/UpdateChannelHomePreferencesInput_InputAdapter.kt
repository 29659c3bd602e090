/*
 * Writes UpdateChannelHomePreferencesInput as GraphQL input JSON and throws on any attempt to read
 * one. It has two optional lists of category ID strings, an optional boolean and two optional enum
 * values, and each is written only when Present. The required channelID sits between them in its
 * alphabetical position. The enum values go through the HeroPreset_ResponseAdapter and
 * StreamerShelfType_ResponseAdapter objects.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.UpdateChannelHomePreferencesInput

public object UpdateChannelHomePreferencesInput_InputAdapter : Adapter<UpdateChannelHomePreferencesInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateChannelHomePreferencesInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateChannelHomePreferencesInput,
  ) {
    if (value.categoryIDsToHide is Optional.Present) {
      writer.name("categoryIDsToHide")
      // The list may be null but its elements may not. Present(listOf("a","b")) writes ["a","b"],
      // Present(emptyList()) writes [] and Present(null) writes null, while Absent leaves out the
      // key.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.categoryIDsToHide)
    }
    if (value.categoryIDsToUnhide is Optional.Present) {
      writer.name("categoryIDsToUnhide")
      // The hide and unhide lists are written independently, so nothing here keeps the same ID out
      // of both.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.categoryIDsToUnhide)
    }
    writer.name("channelID")
    // channelID is required and always written, even when every optional field is Absent.
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
    if (value.heroPreset is Optional.Present) {
      writer.name("heroPreset")
      HeroPreset_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.heroPreset)
    }
    if (value.isStreamScheduleSyncDisabled is Optional.Present) {
      writer.name("isStreamScheduleSyncDisabled")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isStreamScheduleSyncDisabled)
    }
    if (value.streamerShelfType is Optional.Present) {
      writer.name("streamerShelfType")
      StreamerShelfType_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.streamerShelfType)
    }
  }
}
