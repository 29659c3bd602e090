/*
 * Serializes a StoryStickerBlockInput into GraphQL request JSON, and refuses to parse one because
 * the type only travels from client to server. toJson writes only name/value pairs, so the caller
 * must already have opened the enclosing object, for example through obj().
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
import tv.twitch.gql.type.StoryStickerBlockInput

public object StoryStickerBlockInput_InputAdapter : Adapter<StoryStickerBlockInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryStickerBlockInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryStickerBlockInput,
  ) {
    // An Absent property is skipped entirely, while Present(null) still writes "emote":null
    // through the nullable() wrapper, so "not sent" and "sent as null" stay distinct.
    if (value.emote is Optional.Present) {
      writer.name("emote")
      StoryEmoteTokenInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.emote)
    }
    if (value.placement is Optional.Present) {
      writer.name("placement")
      StoryLayerPlacementInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.placement)
    }
  }
}
