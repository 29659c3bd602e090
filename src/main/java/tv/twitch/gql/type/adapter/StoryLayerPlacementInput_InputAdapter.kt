/*
 * Writes a StoryLayerPlacementInput, the position, size, rotation, scale and stacking values of a
 * layer, as GraphQL input object fields, and refuses to decode it. Five values are required and
 * written unconditionally. Only relativeHeight and relativeWidth depend on Optional.Present.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.StoryLayerPlacementInput

public object StoryLayerPlacementInput_InputAdapter : Adapter<StoryLayerPlacementInput> {
  /**
   * Input types are write-only here, so decoding throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StoryLayerPlacementInput = error("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryLayerPlacementInput,
  ) {
    writer.name("positionX")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.positionX)
    writer.name("positionY")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.positionY)
    // Absent omits the key; Present(0.5) writes 0.5 and Present(null) writes an explicit null.
    if (value.relativeHeight is Optional.Present) {
      writer.name("relativeHeight")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.relativeHeight)
    }
    if (value.relativeWidth is Optional.Present) {
      writer.name("relativeWidth")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.relativeWidth)
    }
    writer.name("rotation")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.rotation)
    writer.name("scale")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.scale)
    writer.name("zIndex")
    // zIndex is the one integer field and is written through IntAdapter as a JSON number.
    IntAdapter.toJson(writer, customScalarAdapters, value.zIndex)
  }
}
