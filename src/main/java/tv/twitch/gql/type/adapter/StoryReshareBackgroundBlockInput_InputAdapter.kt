/*
 * Writes a StoryReshareBackgroundBlockInput as fields of an object the caller opened. anchorType
 * goes through its enum adapter, placement is written only when set, and storyID and userID are
 * always written. Reading throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.StoryReshareBackgroundBlockInput

object StoryReshareBackgroundBlockInput_InputAdapter : Adapter<StoryReshareBackgroundBlockInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryReshareBackgroundBlockInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryReshareBackgroundBlockInput,
  ) {
    // The anchorType enum is written as its raw string with no guard, because the field is
    // required.
    writer.name("anchorType")
    StoryAnchorTypeInput_ResponseAdapter.toJson(writer, customScalarAdapters, value.anchorType)
    // If placement is Absent the key is left out. Present(null) writes null, and a present value
    // is written as a nested object via obj().
    if (value.placement is Optional.Present) {
      writer.name("placement")
      StoryLayerPlacementInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.placement)
    }
    // These two ids are required strings and are written after the optional placement, keeping the
    // schema's field order.
    writer.name("storyID")
    StringAdapter.toJson(writer, customScalarAdapters, value.storyID)
    writer.name("userID")
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
  }
}
