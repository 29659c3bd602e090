/*
 * Writes a RemoveAutohostChannelsInput as a channelIDs string array followed by a userID string,
 * inside an object the caller has already opened, and refuses to read one.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import tv.twitch.gql.type.RemoveAutohostChannelsInput

/**
 * Any call throws IllegalStateException, so this adapter only writes.
 */
object RemoveAutohostChannelsInput_InputAdapter : Adapter<RemoveAutohostChannelsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveAutohostChannelsInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RemoveAutohostChannelsInput,
  ) {
    writer.name("channelIDs")
    // Each id in channelIDs becomes one array element, and an empty list writes [].
    StringAdapter.list().toJson(writer, customScalarAdapters, value.channelIDs)
    writer.name("userID")
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
  }
}
