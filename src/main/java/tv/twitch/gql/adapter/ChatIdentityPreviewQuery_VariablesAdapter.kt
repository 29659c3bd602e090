/*
 * Serializes the ChatIdentityPreviewQuery variables as one JSON entry written with StringAdapter,
 * while fromJson always throws IllegalStateException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ChatIdentityPreviewQuery

object ChatIdentityPreviewQuery_VariablesAdapter : Adapter<ChatIdentityPreviewQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityPreviewQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityPreviewQuery) {
    // The key is spelled channelID, with a capital D, unlike the channelId key in
    // ChatHistoryQuery_VariablesAdapter.
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
  }
}

