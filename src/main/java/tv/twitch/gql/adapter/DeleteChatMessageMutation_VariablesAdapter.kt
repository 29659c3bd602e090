/*
 * Writes the channelID and messageID variables of DeleteChatMessageMutation; the reverse direction
 * always throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.DeleteChatMessageMutation

object DeleteChatMessageMutation_VariablesAdapter : Adapter<DeleteChatMessageMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteChatMessageMutation {
    // No variables are ever parsed back; every call ends here with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteChatMessageMutation) {
    // Both IDs go through StringAdapter, channelID first and messageID second, as name/value pairs
    // inside the object the caller has opened.
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
    writer.name("messageID")
    StringAdapter.toJson(writer, customScalarAdapters, value.messageID)
  }
}

