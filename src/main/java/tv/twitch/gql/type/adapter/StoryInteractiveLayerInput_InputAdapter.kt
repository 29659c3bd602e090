/*
 * Writes a StoryInteractiveLayerInput as GraphQL input object fields and refuses to decode it. It
 * holds three optional layer slots (mention sticker, sticker and text). Each slot is written only
 * when Present and is delegated to that block's input adapter, framed by obj(). The code sets no
 * rule that only one slot is filled, so several slots or none may be written.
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
import tv.twitch.gql.type.StoryInteractiveLayerInput

public object StoryInteractiveLayerInput_InputAdapter : Adapter<StoryInteractiveLayerInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StoryInteractiveLayerInput = error("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryInteractiveLayerInput,
  ) {
    if (value.mentionStickerLayer is Optional.Present) {
      writer.name("mentionStickerLayer")
      // Present(null) writes "mentionStickerLayer": null, while Absent leaves the key out.
      StoryMentionStickerBlockInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.mentionStickerLayer)
    }
    if (value.stickerLayer is Optional.Present) {
      writer.name("stickerLayer")
      StoryStickerBlockInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.stickerLayer)
    }
    if (value.textLayer is Optional.Present) {
      writer.name("textLayer")
      StoryTextBlockInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.textLayer)
    }
  }
}
