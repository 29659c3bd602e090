package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.SearchSuggestionsQuery.MatchingCharacters

/**
 * Character range of the suggestion text that matched the query, for example start 0 and end 3.
 */
object `SearchSuggestionsQuery_ResponseAdapter$MatchingCharacters` : Adapter<MatchingCharacters> {
  private val RESPONSE_NAMES = listOf("start", "end")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MatchingCharacters {
    var start: Int? = null
    var end: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> start = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> end = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both bounds are required; a missing key throws NullPointerException instead of defaulting to
    // zero.
    return MatchingCharacters(
      start = start!!,
      end = end!!
    )
  }

  /**
   * Writes "start" before "end", matching the order of RESPONSE_NAMES.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MatchingCharacters) {
    writer.name("start")
    IntAdapter.toJson(writer, customScalarAdapters, value.start)
    writer.name("end")
    IntAdapter.toJson(writer, customScalarAdapters, value.end)
  }
}
