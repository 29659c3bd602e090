/*
 * Writes a FeedReportInput as required channelID, itemID and itemType into an open JSON object;
 * input types are write-only, so fromJson throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.FeedReportInput

object FeedReportInput_InputAdapter : Adapter<FeedReportInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedReportInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FeedReportInput,
  ) {
    // Both IDs use StringAdapter, so neither can be null.
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
    writer.name("itemID")
    StringAdapter.toJson(writer, customScalarAdapters, value.itemID)
    writer.name("itemType")
    // The enum is written by FeedItemType_ResponseAdapter as its rawValue string, and must be
    // non-null since no nullable() wrapper is applied.
    FeedItemType_ResponseAdapter.toJson(writer, customScalarAdapters, value.itemType)
  }
}
