package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SearchForQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object RelatedLiveChannels : Adapter<SearchForQuery.RelatedLiveChannels> {
  private val RESPONSE_NAMES: List<String> = listOf(
          "items",
          "score"
  )

  /**
   * Both fields are nullable, so an object missing either key still builds with null in its place.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.RelatedLiveChannels {
    var items: List<SearchForQuery.Item4>? = null
    var score: Int? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Reads items as a nullable list; obj(true) marks each element as a buffered object.
        0 -> items = Item4.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        1 -> score = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return SearchForQuery.RelatedLiveChannels(
            items = items,
            score = score
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.RelatedLiveChannels) {
    writer.name("items")
    // Must use the same adapter chain as fromJson so a written value reads back unchanged.
    Item4.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.items)
    writer.name("score")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.score)
  }
}
