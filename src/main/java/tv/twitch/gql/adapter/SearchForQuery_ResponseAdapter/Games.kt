package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SearchForQuery

/**
 * Game search results page; same layout as Channels but with Item and PageInfo element types.
 */
object `SearchForQuery_ResponseAdapter$Games`: Adapter<SearchForQuery.Games> {
  private val RESPONSE_NAMES = listOf<String>("cursor", "items", "pageInfo", "score")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.Games {
    var cursor_: String? = null
    var items: List<SearchForQuery.Item>? = null
    var pageInfo: SearchForQuery.PageInfo? = null
    var score: Int? = null

    while (true) {
      // The index returned by selectName follows RESPONSE_NAMES, so cases 0 to 3 line up with
      // cursor, items, pageInfo and score.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cursor_ = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> items = `SearchForQuery_ResponseAdapter$Item`.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        2 -> pageInfo = `SearchForQuery_ResponseAdapter$PageInfo`.obj().fromJson(reader, customScalarAdapters)
        3 -> score = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Construction throws if pageInfo or score never appeared, while cursor and items may stay
    // null.
    return SearchForQuery.Games(
      cursor_,
      items,
      pageInfo!!,
      score!!
    )
  }

  /**
   * Output field order matches RESPONSE_NAMES; cursor and items may be written as null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.Games) {
    writer.name("cursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cursor)

    writer.name("items")
    `SearchForQuery_ResponseAdapter$Item`.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.items)

    writer.name("pageInfo")
    `SearchForQuery_ResponseAdapter$PageInfo`.obj().toJson(writer, customScalarAdapters, value.pageInfo)

    writer.name("score")
    IntAdapter.toJson(writer, customScalarAdapters, value.score)
    }
  }
