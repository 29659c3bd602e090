package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.StreamSummaryStreamStatsQuery

/**
 * Root adapter for the query result. channel is nullable, so an unknown channel yields
 * Data(channel = null) rather than an error.
 */
object `StreamSummaryStreamStatsQuery_ResponseAdapter$Data` : Adapter<StreamSummaryStreamStatsQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSummaryStreamStatsQuery.Data {
    var channel: StreamSummaryStreamStatsQuery.Channel? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Both fromJson and toJson go through the Channel adapter, so Channel's rules on required
        // fields apply here too.
        0 -> channel = `StreamSummaryStreamStatsQuery_ResponseAdapter$Channel`.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return StreamSummaryStreamStatsQuery.Data(
      channel = channel
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSummaryStreamStatsQuery.Data) {
    writer.name("channel")
    `StreamSummaryStreamStatsQuery_ResponseAdapter$Channel`.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
  }

  /**
   * Index 0 maps to channel in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "channel"
  )
}
