/*
 * Writes a StoryGradientBackgroundBlockInput as GraphQL input object fields and refuses to decode
 * it. The optional assetURL and colors keys appear only when Present, while direction is written
 * unconditionally as a number.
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
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.StoryGradientBackgroundBlockInput

public object StoryGradientBackgroundBlockInput_InputAdapter :
    Adapter<StoryGradientBackgroundBlockInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StoryGradientBackgroundBlockInput = error("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryGradientBackgroundBlockInput,
  ) {
    if (value.assetURL is Optional.Present) {
      writer.name("assetURL")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.assetURL)
    }
    if (value.colors is Optional.Present) {
      writer.name("colors")
      // list() writes each color string into an array, so Present(listOf("a", "b")) gives a
      // two-element array; nullable() lets Present(null) write null instead.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.colors)
    }
    writer.name("direction")
    // direction is a non-null Double, so DoubleAdapter writes it even when both optional keys are
    // omitted.
    DoubleAdapter.toJson(writer, customScalarAdapters, value.direction)
  }
}
