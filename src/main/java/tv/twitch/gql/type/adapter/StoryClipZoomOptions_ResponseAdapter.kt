/*
 * Reads StoryClipZoomOptions from a JSON string via safeValueOf and writes it as rawValue, so the
 * wire form is always the raw string.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.StoryClipZoomOptions

object StoryClipZoomOptions_ResponseAdapter : Adapter<StoryClipZoomOptions> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryClipZoomOptions {
    // The !! means a JSON null is an error here, not a value.
    val rawValue = reader.nextString()!!
    return StoryClipZoomOptions.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryClipZoomOptions,
  ) {
    writer.value(value.rawValue)
  }
}
