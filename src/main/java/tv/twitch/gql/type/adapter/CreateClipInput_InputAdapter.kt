/*
 * Writes a clip request as JSON fields. broadcasterID and offsetSeconds are always written, and
 * broadcastID and videoID only when Present. Keys go out in alphabetical order, so required and
 * optional fields are interleaved.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.CreateClipInput

object CreateClipInput_InputAdapter : Adapter<CreateClipInput> {
  /**
   * Always throws, because clip input is never decoded.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateClipInput = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateClipInput,
  ) {
    if (value.broadcastID is Optional.Present) {
      writer.name("broadcastID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.broadcastID)
    }
    writer.name("broadcasterID")
    StringAdapter.toJson(writer, customScalarAdapters, value.broadcasterID)
    writer.name("offsetSeconds")
    // The offset is a required non-null Double and reaches the writer unchanged, with no range
    // check, so a negative value passes through.
    DoubleAdapter.toJson(writer, customScalarAdapters, value.offsetSeconds)
    if (value.videoID is Optional.Present) {
      writer.name("videoID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.videoID)
    }
  }
}
