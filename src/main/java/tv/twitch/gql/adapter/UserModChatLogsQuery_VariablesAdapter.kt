/*
 * Serializes the mod chat logs query's two variables, channelID as a string and then count as an
 * int; reading them back is not supported and throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.UserModChatLogsQuery

object UserModChatLogsQuery_VariablesAdapter : Adapter<UserModChatLogsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserModChatLogsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes only name and value pairs, so the caller must open and close the enclosing JSON object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserModChatLogsQuery) {
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
    writer.name("count")
    IntAdapter.toJson(writer, customScalarAdapters, value.count)
  }
}

