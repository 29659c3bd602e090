/*
 * Writes a StoryMentionStickerBlockInput as GraphQL input object fields and refuses to decode it.
 * All four fields are optional and written only when Present. The three nested ones are delegated
 * to their own input adapters, each framed by obj(). The placement key reuses
 * StoryLayerPlacementInput_InputAdapter, so its five required numbers appear inside the nested
 * object whenever a non-null placement is present.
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
import tv.twitch.gql.type.StoryMentionStickerBlockInput

public object StoryMentionStickerBlockInput_InputAdapter : Adapter<StoryMentionStickerBlockInput>
    {
  /**
   * Reading this type is unsupported, so the call throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StoryMentionStickerBlockInput = error("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryMentionStickerBlockInput,
  ) {
    if (value.assetURL is Optional.Present) {
      writer.name("assetURL")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.assetURL)
    }
    if (value.interactiveArea is Optional.Present) {
      writer.name("interactiveArea")
      StoryMentionStickerInteractiveAreaInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.interactiveArea)
    }
    if (value.mention is Optional.Present) {
      writer.name("mention")
      StoryMentionTokenInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.mention)
    }
    if (value.placement is Optional.Present) {
      writer.name("placement")
      // Present(null) writes "placement": null and skips the nested adapter, so the placement's
      // required fields are emitted only for a non-null value.
      StoryLayerPlacementInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.placement)
    }
  }
}
