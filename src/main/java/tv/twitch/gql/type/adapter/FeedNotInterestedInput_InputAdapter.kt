/*
 * Serializes a FeedNotInterestedInput as GraphQL input. itemID and itemType are always written.
 * categoryID and channelID appear only when their Optional is Present, and Present(null) writes an
 * explicit JSON null. Decoding is not supported and throws IllegalStateException.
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
import tv.twitch.gql.type.FeedNotInterestedInput

object FeedNotInterestedInput_InputAdapter : Adapter<FeedNotInterestedInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FeedNotInterestedInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FeedNotInterestedInput,
  ) {
    if (value.categoryID is Optional.Present) {
      writer.name("categoryID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.categoryID)
    }
    if (value.channelID is Optional.Present) {
      writer.name("channelID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.channelID)
    }
    // itemID uses the non-null StringAdapter, so every instance must carry an item identifier.
    writer.name("itemID")
    StringAdapter.toJson(writer, customScalarAdapters, value.itemID)
    writer.name("itemType")
    // itemType is written straight through FeedItemType_ResponseAdapter with no Optional or null
    // wrapper, so it is always emitted.
    FeedItemType_ResponseAdapter.toJson(writer, customScalarAdapters, value.itemType)
  }
}
