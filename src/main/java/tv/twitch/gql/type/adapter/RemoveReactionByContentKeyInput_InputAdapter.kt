/*
 * Writes a RemoveReactionByContentKeyInput as channelID, contentID and contentType pairs, in that
 * order, into an object the caller has already opened, and refuses to read one. contentType is
 * written through the ReactionsContentType enum adapter, the same one ReactionsContentKey uses.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.RemoveReactionByContentKeyInput

object RemoveReactionByContentKeyInput_InputAdapter : Adapter<RemoveReactionByContentKeyInput> {
  /**
   * Any call throws IllegalStateException, so this type is only serialized.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveReactionByContentKeyInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RemoveReactionByContentKeyInput,
  ) {
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
    writer.name("contentID")
    StringAdapter.toJson(writer, customScalarAdapters, value.contentID)
    writer.name("contentType")
    // The enum is written as its rawValue string by ReactionsContentType_ResponseAdapter.
    ReactionsContentType_ResponseAdapter.toJson(writer, customScalarAdapters, value.contentType)
  }
}
