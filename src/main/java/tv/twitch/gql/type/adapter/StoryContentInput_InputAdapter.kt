/*
 * Writes a StoryContentInput, which carries lists of layers and caption tokens plus an asset ID,
 * as GraphQL input object fields, and refuses to decode it. Each of the four fields is optional
 * and written only when Present. The list fields hand every element to the element type's own
 * input adapter, such as StoryBaseLayerInput_InputAdapter, wrapped as an object.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.StoryContentInput

public object StoryContentInput_InputAdapter : Adapter<StoryContentInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StoryContentInput = error("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryContentInput,
  ) {
    if (value.baseLayer is Optional.Present) {
      writer.name("baseLayer")
      // Present(listOf(a, b)) writes a two-element array of objects, Present(emptyList()) writes
      // an empty array, and Present(null) writes null.
      StoryBaseLayerInput_InputAdapter.obj().list().nullable().present().toJson(writer,
          customScalarAdapters, value.baseLayer)
    }
    if (value.caption is Optional.Present) {
      writer.name("caption")
      StoryTextTokenInput_InputAdapter.obj().list().nullable().present().toJson(writer,
          customScalarAdapters, value.caption)
    }
    if (value.flattenedAssetID is Optional.Present) {
      writer.name("flattenedAssetID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.flattenedAssetID)
    }
    if (value.interactiveLayers is Optional.Present) {
      writer.name("interactiveLayers")
      StoryInteractiveLayerInput_InputAdapter.obj().list().nullable().present().toJson(writer,
          customScalarAdapters, value.interactiveLayers)
    }
  }
}
