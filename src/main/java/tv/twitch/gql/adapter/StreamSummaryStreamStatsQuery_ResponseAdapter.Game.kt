package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.StreamSummaryStreamStatsQuery

/**
 * Adapter for Game. Both id and displayName are required.
 */
object `StreamSummaryStreamStatsQuery_ResponseAdapter$Game` : Adapter<StreamSummaryStreamStatsQuery.Game> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSummaryStreamStatsQuery.Game {
    var id: String? = null
    var displayName: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws NullPointerException if either field is absent, since both use non-null adapters and
    // nothing else fills them.
    return StreamSummaryStreamStatsQuery.Game(
      id = id!!,
      displayName = displayName!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSummaryStreamStatsQuery.Game) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("displayName")
    StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
  }

  /**
   * Order matches the when branches: 0 is id, 1 is displayName.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "displayName"
  )
}
