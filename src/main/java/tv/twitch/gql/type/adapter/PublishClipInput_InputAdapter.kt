/*
 * Writes a PublishClipInput as the fields of a JSON object in a GraphQL request and never reads
 * one. Segments and slug are always written, while preview offset and title appear only when their
 * Optional is Present.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.PublishClipInput

object PublishClipInput_InputAdapter : Adapter<PublishClipInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublishClipInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PublishClipInput,
  ) {
    // present() unwraps the Optional, and the nullable adapter lets Present(null) go out as a
    // literal null.
    if (value.previewOffsetSeconds is Optional.Present) {
      writer.name("previewOffsetSeconds")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.previewOffsetSeconds)
    }
    writer.name("segments")
    // The list itself is required but each element may be null, because nullable() wraps the
    // element adapter before list() is applied.
    ClipSegmentInput_InputAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.segments)
    writer.name("slug")
    StringAdapter.toJson(writer, customScalarAdapters, value.slug)
    if (value.title is Optional.Present) {
      writer.name("title")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.title)
    }
  }
}
