/*
 * Turns a StoryTextBlockInput into the JSON object sent with a GraphQL request, and throws if
 * asked to read one back. Each optional property is written only when it is Optional.Present.
 * Nested inputs go to their own input adapters, wrapped by obj() so they appear as JSON objects.
 * textBoxWidth is the single required field and is always written.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.StoryTextBlockInput

public object StoryTextBlockInput_InputAdapter : Adapter<StoryTextBlockInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryTextBlockInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryTextBlockInput,
  ) {
    if (value.assetURL is Optional.Present) {
      writer.name("assetURL")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.assetURL)
    }
    if (value.placement is Optional.Present) {
      writer.name("placement")
      StoryLayerPlacementInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.placement)
    }
    if (value.style is Optional.Present) {
      writer.name("style")
      StoryTextStyleInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.style)
    }
    // textBoxWidth is not Optional, so it is never skipped; a value of 0.0 is still sent as
    // "textBoxWidth":0.0.
    writer.name("textBoxWidth")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.textBoxWidth)
    if (value.textTokens is Optional.Present) {
      writer.name("textTokens")
      // Each token becomes a nested object inside an array. The list itself may be null, but its
      // elements pass through no nullable() wrapper, so Present(listOf(a, b)) yields
      // "textTokens":[{…},{…}].
      StoryTextTokenInput_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.textTokens)
    }
  }
}
