/*
 * Writes a StoryBaseLayerInput as the fields of a GraphQL input object whose six keys each hold
 * one optional nested block, and refuses to decode it. Every key is guarded by the same
 * Optional.Present check. Each nested value is handed to that block's own input adapter, wrapped
 * with obj() so it is framed as a JSON object of its own. A value with every field Absent writes
 * no keys at all.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.StoryBaseLayerInput

public object StoryBaseLayerInput_InputAdapter : Adapter<StoryBaseLayerInput> {
  /**
   * Input types are write-only here, so calling this throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StoryBaseLayerInput = error("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryBaseLayerInput,
  ) {
    if (value.clip is Optional.Present) {
      writer.name("clip")
      // The wrapper chain works from the outside in: present() unwraps Present, nullable() writes
      // null for Present(null), and obj() opens and closes an object around the clip adapter's
      // fields.
      StoryClipBlockInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.clip)
    }
    if (value.gradientBackground is Optional.Present) {
      writer.name("gradientBackground")
      StoryGradientBackgroundBlockInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.gradientBackground)
    }
    if (value.imageBackground is Optional.Present) {
      writer.name("imageBackground")
      StoryImageBackgroundBlockInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.imageBackground)
    }
    if (value.reshareBackground is Optional.Present) {
      writer.name("reshareBackground")
      StoryReshareBackgroundBlockInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.reshareBackground)
    }
    if (value.twitchImageBackground is Optional.Present) {
      writer.name("twitchImageBackground")
      StoryTwitchImageBackgroundBlockInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.twitchImageBackground)
    }
    if (value.videoAssetBackground is Optional.Present) {
      writer.name("videoAssetBackground")
      StoryVideoAssetBackgroundBlockInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.videoAssetBackground)
    }
  }
}
