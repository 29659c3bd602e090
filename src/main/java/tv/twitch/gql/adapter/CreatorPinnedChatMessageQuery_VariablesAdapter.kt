/*
 * Writes the query's one variable, channelID, as a plain string entry; the adapter works only in
 * the writing direction and throws if asked to read variables.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.CreatorPinnedChatMessageQuery

object CreatorPinnedChatMessageQuery_VariablesAdapter : Adapter<CreatorPinnedChatMessageQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatorPinnedChatMessageQuery {
    // Variables are never parsed back from JSON, so this path fails at once.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreatorPinnedChatMessageQuery) {
    // No beginObject is written here; the caller supplies the object that holds this key.
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
  }
}

