/*
 * Serializes a FeedBlockInput as the fields of a JSON object; it only ever writes, since fromJson
 * always throws for this input type.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import tv.twitch.gql.type.FeedBlockInput

object FeedBlockInput_InputAdapter : Adapter<FeedBlockInput> {
  /**
   * Input objects are sent in requests and never parsed from responses, so any read attempt fails
   * fast with IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedBlockInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FeedBlockInput,
  ) {
    writer.name("channelID")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.channelID)
    writer.name("itemID")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.itemID)
    writer.name("itemType")
    // nullable() lets a null itemType be written as JSON null rather than handed to the non-null
    // enum adapter.
    FeedItemType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.itemType)
  }
}
