/*
 * Serializes ReactionsByContentKeyInput for a GraphQL request. The cursor and reaction type are
 * written only when Present, the limit and content key are always written, and the adapter never
 * decodes.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.ReactionsByContentKeyInput

object ReactionsByContentKeyInput_InputAdapter : Adapter<ReactionsByContentKeyInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReactionsByContentKeyInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReactionsByContentKeyInput,
  ) {
    if (value.cursor is Optional.Present) {
      writer.name("cursor")
      // Cursor is a custom scalar, so its adapter is looked up at call time from
      // customScalarAdapters by the schema type instead of being fixed here, and the value is
      // handled as a String.
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).present().toJson(writer, customScalarAdapters, value.cursor)
    }
    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, value.limit)
    if (value.reactionType is Optional.Present) {
      writer.name("reactionType")
      ReactionType_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.reactionType)
    }
    writer.name("reactionsContentKey")
    // The content key is a required nested input object, written through its own adapter with
    // obj() supplying the braces.
    ReactionsContentKey_InputAdapter.obj().toJson(writer, customScalarAdapters, value.reactionsContentKey)
  }
}
