/*
 * Writes a FeedUnpauseInput with the same itemID, itemType and secondsWatched fields as
 * FeedPauseInput, into an already open JSON object; reading throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.FeedUnpauseInput

object FeedUnpauseInput_InputAdapter : Adapter<FeedUnpauseInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedUnpauseInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FeedUnpauseInput,
  ) {
    writer.name("itemID")
    StringAdapter.toJson(writer, customScalarAdapters, value.itemID)
    writer.name("itemType")
    FeedItemType_ResponseAdapter.toJson(writer, customScalarAdapters, value.itemType)
    writer.name("secondsWatched")
    // IntAdapter writes secondsWatched as a JSON number, so 0 is sent as 0 rather than omitted;
    // the value must be non-null.
    IntAdapter.toJson(writer, customScalarAdapters, value.secondsWatched)
  }
}
