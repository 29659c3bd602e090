/*
 * Writes a DeleteClipsInput as name/value pairs inside an already opened JSON object, and throws
 * if asked to read one. All three fields are optional, and each key appears only when its value is
 * Optional.Present, so an input with every field Absent writes no keys at all.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.DeleteClipsInput

object DeleteClipsInput_InputAdapter : Adapter<DeleteClipsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteClipsInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeleteClipsInput,
  ) {
    if (value.broadcastID is Optional.Present) {
      writer.name("broadcastID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.broadcastID)
    }
    if (value.slugs is Optional.Present) {
      writer.name("slugs")
      // List elements are non-null strings, but the list itself may be null.
      // Present(listOf("a","b")) writes ["a","b"], Present(null) writes null, and Absent skips the
      // key.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.slugs)
    }
    if (value.videoID is Optional.Present) {
      writer.name("videoID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.videoID)
    }
  }
}
