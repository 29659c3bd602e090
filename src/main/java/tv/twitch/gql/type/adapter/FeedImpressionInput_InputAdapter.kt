/*
 * Writes a FeedImpressionInput as itemID and itemType pairs inside a JSON object opened by the
 * caller; fromJson always throws IllegalStateException.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.FeedImpressionInput

object FeedImpressionInput_InputAdapter : Adapter<FeedImpressionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedImpressionInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FeedImpressionInput,
  ) {
    // Keys are written in the same itemID then itemType order as the other feed item inputs, and
    // each name call must precede its value.
    writer.name("itemID")
    StringAdapter.toJson(writer, customScalarAdapters, value.itemID)
    writer.name("itemType")
    FeedItemType_ResponseAdapter.toJson(writer, customScalarAdapters, value.itemType)
  }
}
