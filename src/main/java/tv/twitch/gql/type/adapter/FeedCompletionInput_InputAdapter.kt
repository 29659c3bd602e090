/*
 * Writes a FeedCompletionInput as itemID and itemType name/value pairs; reading is refused with
 * IllegalStateException.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.FeedCompletionInput

object FeedCompletionInput_InputAdapter : Adapter<FeedCompletionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedCompletionInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FeedCompletionInput,
  ) {
    // No beginObject or endObject is written here, so the caller must already have a JSON object
    // open, and each name call must come just before its value.
    writer.name("itemID")
    StringAdapter.toJson(writer, customScalarAdapters, value.itemID)
    writer.name("itemType")
    FeedItemType_ResponseAdapter.toJson(writer, customScalarAdapters, value.itemType)
  }
}
