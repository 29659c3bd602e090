/*
 * Serializes the ChannelLeaderboardsQuery variables, writing the channelId string followed by the
 * fetchChannelSettings boolean, and rejects deserialization.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ChannelLeaderboardsQuery

object ChannelLeaderboardsQuery_VariablesAdapter : Adapter<ChannelLeaderboardsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelLeaderboardsQuery {
    // Variables are only written, never read, so this always throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelLeaderboardsQuery) {
    // Both values go through non-null scalar adapters and are always written, in this order.
    writer.name("channelId")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelId)
    writer.name("fetchChannelSettings")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.fetchChannelSettings)
  }
}

