/*
 * Turns a StoryClipBlockInput into GraphQL variable JSON by writing its field names and values, in
 * order, into an object the caller has already opened. Reading is refused, so this type can only
 * be sent.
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
import tv.twitch.gql.type.StoryClipBlockInput

object StoryClipBlockInput_InputAdapter : Adapter<StoryClipBlockInput> {
  /**
   * Throws on every call, so this adapter fails at once if it is ever wired into a place where a
   * response is parsed.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryClipBlockInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryClipBlockInput,
  ) {
    // Optional tells "not set" apart from "set to null". Absent writes no key at all,
    // Present(null) writes "clipAssetID": null, and Present("abc") writes "clipAssetID": "abc".
    if (value.clipAssetID is Optional.Present) {
      writer.name("clipAssetID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clipAssetID)
    }
    // clipSlug and zoomOption are written every time. Each name call must come before its value,
    // or the writer has no key to attach the value to.
    writer.name("clipSlug")
    StringAdapter.toJson(writer, customScalarAdapters, value.clipSlug)
    writer.name("zoomOption")
    StoryClipZoomOptionsInput_ResponseAdapter.toJson(writer, customScalarAdapters, value.zoomOption)
  }
}
