/*
 * Serializes AddViewerToRTJQueueInput for a request as channelID and then viewerID, both strings.
 * Parsing it is refused.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.AddViewerToRTJQueueInput

object AddViewerToRTJQueueInput_InputAdapter : Adapter<AddViewerToRTJQueueInput> {
  /**
   * Any read throws IllegalStateException, since the type exists only on the input side.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddViewerToRTJQueueInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddViewerToRTJQueueInput,
  ) {
    // Each name must come before its value, and both fields are written into an object the caller
    // has already opened.
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
    writer.name("viewerID")
    StringAdapter.toJson(writer, customScalarAdapters, value.viewerID)
  }
}
