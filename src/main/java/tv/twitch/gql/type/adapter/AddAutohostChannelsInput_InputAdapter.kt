/*
 * Writes AddAutohostChannelsInput into operation variables as two fields, a channelIDs string
 * array followed by a userID string. It cannot be read back.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import tv.twitch.gql.type.AddAutohostChannelsInput

object AddAutohostChannelsInput_InputAdapter : Adapter<AddAutohostChannelsInput> {
  /**
   * Throws IllegalStateException, because an input type never appears in a response.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddAutohostChannelsInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddAutohostChannelsInput,
  ) {
    writer.name("channelIDs")
    // StringAdapter.list() writes each id as a string element, so an empty channelIDs list becomes
    // an empty array.
    StringAdapter.list().toJson(writer, customScalarAdapters, value.channelIDs)
    writer.name("userID")
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
  }
}
