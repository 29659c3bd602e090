/*
 * Writes StoryImageBackgroundBlockInput fields into an object the caller has begun. Both fields
 * are optional, so an input with neither set writes no keys, which leaves an empty object. Reading
 * throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.StoryImageBackgroundBlockInput

object StoryImageBackgroundBlockInput_InputAdapter : Adapter<StoryImageBackgroundBlockInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryImageBackgroundBlockInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryImageBackgroundBlockInput,
  ) {
    // An absent assetURL is skipped entirely, while Present(null) sends an explicit null to the
    // server.
    if (value.assetURL is Optional.Present) {
      writer.name("assetURL")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.assetURL)
    }
    if (value.placement is Optional.Present) {
      writer.name("placement")
      // The adapters are applied from the outside in. present() unwraps the Optional, nullable()
      // writes null for a null placement, and obj() surrounds the placement adapter's field writes
      // with the object braces that it does not write itself.
      StoryLayerPlacementInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.placement)
    }
  }
}
