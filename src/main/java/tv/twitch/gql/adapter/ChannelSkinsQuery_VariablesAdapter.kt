/*
 * Serializes ChannelSkinsQuery's only variable, channelLogin, as a single name-value pair inside
 * an object opened by the caller.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ChannelSkinsQuery

object ChannelSkinsQuery_VariablesAdapter : Adapter<ChannelSkinsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelSkinsQuery {
    // Parsing is refused on every call.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelSkinsQuery) {
    writer.name("channelLogin")
    // channelLogin is always written, since it has no Optional wrapper.
    StringAdapter.toJson(writer, customScalarAdapters, value.channelLogin)
  }
}

