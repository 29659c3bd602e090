package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.StreamSummaryStreamStatsQuery

/**
 * Adapter for Channel. id is required, and streamSummaries is a nullable list of StreamSummary
 * objects.
 */
object `StreamSummaryStreamStatsQuery_ResponseAdapter$Channel` : Adapter<StreamSummaryStreamStatsQuery.Channel> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSummaryStreamStatsQuery.Channel {
    var id: String? = null
    var streamSummaries: List<StreamSummaryStreamStatsQuery.StreamSummary>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // list() applies the StreamSummary adapter to each array element. The outer nullable()
        // allows the whole list to be null, but the elements themselves are not nullable.
        1 -> streamSummaries = `StreamSummaryStreamStatsQuery_ResponseAdapter$StreamSummary`.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws if the response had no id.
    return StreamSummaryStreamStatsQuery.Channel(
      id = id!!,
      streamSummaries = streamSummaries
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSummaryStreamStatsQuery.Channel) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("streamSummaries")
    `StreamSummaryStreamStatsQuery_ResponseAdapter$StreamSummary`.obj().list().nullable().toJson(writer, customScalarAdapters, value.streamSummaries)
  }

  /**
   * Order must line up with the when indices in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "streamSummaries"
  )
}
