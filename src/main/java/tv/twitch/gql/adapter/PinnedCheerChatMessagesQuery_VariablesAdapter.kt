/*
 * Writes the variables of PinnedCheerChatMessagesQuery as a single channelID string field. Reading
 * variables back is not supported, because fromJson always throws IllegalStateException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.PinnedCheerChatMessagesQuery

object PinnedCheerChatMessagesQuery_VariablesAdapter : Adapter<PinnedCheerChatMessagesQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinnedCheerChatMessagesQuery {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Only the name and the value are written here, with no braces, so the caller must already have
   * opened the enclosing JSON object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinnedCheerChatMessagesQuery) {
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
  }
}

