/*
 * Writes StreamSummaryRecentStreamsQuery's two required variables, channelId as a string and then
 * count as an integer, and always throws IllegalStateException in the parse direction.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.StreamSummaryRecentStreamsQuery

object StreamSummaryRecentStreamsQuery_VariablesAdapter : Adapter<StreamSummaryRecentStreamsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSummaryRecentStreamsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSummaryRecentStreamsQuery) {
    writer.name("channelId")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelId)
    writer.name("count")
    // count is written as a JSON number exactly as passed in; for example, 10 becomes "count": 10.
    IntAdapter.toJson(writer, customScalarAdapters, value.count)
  }
}

