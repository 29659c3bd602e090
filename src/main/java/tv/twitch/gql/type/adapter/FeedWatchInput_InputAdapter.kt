/*
 * Serializes a FeedWatchInput into GraphQL input JSON; decoding throws IllegalStateException.
 * impressionID, interactionReason, itemID, itemType and totalSecondsWatched are always written.
 * clipOffset, muteDurationSeconds and secondsSinceLastWatch appear only when their Optional is
 * Present.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.FeedWatchInput

object FeedWatchInput_InputAdapter : Adapter<FeedWatchInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FeedWatchInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FeedWatchInput,
  ) {
    // NullableIntAdapter.present() writes the unwrapped number, or an explicit null for
    // Present(null); Absent skips both the key and the value.
    if (value.clipOffset is Optional.Present) {
      writer.name("clipOffset")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.clipOffset)
    }
    writer.name("impressionID")
    StringAdapter.toJson(writer, customScalarAdapters, value.impressionID)
    writer.name("interactionReason")
    // interactionReason goes through WatchInteractionReason_ResponseAdapter without wrappers, so
    // it is required on every call.
    WatchInteractionReason_ResponseAdapter.toJson(writer, customScalarAdapters,
        value.interactionReason)
    writer.name("itemID")
    StringAdapter.toJson(writer, customScalarAdapters, value.itemID)
    writer.name("itemType")
    FeedItemType_ResponseAdapter.toJson(writer, customScalarAdapters, value.itemType)
    if (value.muteDurationSeconds is Optional.Present) {
      writer.name("muteDurationSeconds")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.muteDurationSeconds)
    }
    if (value.secondsSinceLastWatch is Optional.Present) {
      writer.name("secondsSinceLastWatch")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.secondsSinceLastWatch)
    }
    writer.name("totalSecondsWatched")
    // totalSecondsWatched uses the non-null IntAdapter, so unlike the other second counts it can
    // be neither omitted nor null. For example, 0 is written as "totalSecondsWatched":0.
    IntAdapter.toJson(writer, customScalarAdapters, value.totalSecondsWatched)
  }
}
