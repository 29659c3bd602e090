/*
 * Writes a RemoveViewerFromRTJQueueInput as channelID and viewerID string pairs into an object the
 * caller must already have opened, and refuses to read one.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.RemoveViewerFromRTJQueueInput

object RemoveViewerFromRTJQueueInput_InputAdapter : Adapter<RemoveViewerFromRTJQueueInput> {
  /**
   * Any call throws IllegalStateException, so this adapter only serializes.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveViewerFromRTJQueueInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RemoveViewerFromRTJQueueInput,
  ) {
    writer.name("channelID")
    // Both ids go through StringAdapter, so each is written as a JSON string.
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
    writer.name("viewerID")
    StringAdapter.toJson(writer, customScalarAdapters, value.viewerID)
  }
}
