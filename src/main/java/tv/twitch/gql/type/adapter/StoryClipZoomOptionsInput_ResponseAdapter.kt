/*
 * Converts StoryClipZoomOptionsInput between enum and JSON string.
 * StoryClipBlockInput_InputAdapter uses it to write zoomOption, even though its name says
 * response.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.StoryClipZoomOptionsInput

object StoryClipZoomOptionsInput_ResponseAdapter : Adapter<StoryClipZoomOptionsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryClipZoomOptionsInput {
    val rawValue = reader.nextString()!!
    return StoryClipZoomOptionsInput.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryClipZoomOptionsInput,
  ) {
    // Writes only the raw string, with no key. The calling input adapter writes the "zoomOption"
    // name just before this.
    writer.value(value.rawValue)
  }
}
