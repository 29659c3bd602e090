/*
 * Serialises ChatUserStatusQuery's three variables as strings in a fixed order: channelID, userID
 * and channelIDString.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ChatUserStatusQuery

object ChatUserStatusQuery_VariablesAdapter : Adapter<ChatUserStatusQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatUserStatusQuery {
    // Parsing variables is never expected, so this always throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatUserStatusQuery) {
    // Each variable is written unconditionally through StringAdapter, so none of the three can be
    // left out of the request body.
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
    writer.name("userID")
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
    writer.name("channelIDString")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelIDString)
  }
}

