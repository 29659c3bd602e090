/*
 * Serializes an UpdateClipInput with one required field, slug, and two optional ones,
 * shouldFeature and title, which are written only when Present. Keys come out in the order
 * shouldFeature, slug, title, and fromJson always throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.UpdateClipInput

object UpdateClipInput_InputAdapter : Adapter<UpdateClipInput> {
  /**
   * Always throws IllegalStateException; only writing is supported.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateClipInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateClipInput,
  ) {
    // An Absent shouldFeature is left out entirely, while Present(null) writes
    // "shouldFeature":null through the nullable boolean adapter.
    if (value.shouldFeature is Optional.Present) {
      writer.name("shouldFeature")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.shouldFeature)
    }
    // slug is always written. With shouldFeature Absent, slug "s" and title Present("x"), the
    // pairs are "slug":"s","title":"x".
    writer.name("slug")
    StringAdapter.toJson(writer, customScalarAdapters, value.slug)
    if (value.title is Optional.Present) {
      writer.name("title")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.title)
    }
  }
}
