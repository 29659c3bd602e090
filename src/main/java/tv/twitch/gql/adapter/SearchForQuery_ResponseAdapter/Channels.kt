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
 * Converts a channels search page between JSON and SearchForQuery.Channels; fields may arrive in
 * any order and are matched by name.
 */
object `SearchForQuery_ResponseAdapter$Channels`: Adapter<SearchForQuery.Channels> {
  private val RESPONSE_NAMES = listOf<String>("cursor", "items", "pageInfo", "score")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.Channels {
    var cursor_: String? = null
    var items: List<SearchForQuery.Item2>? = null
    var pageInfo: SearchForQuery.PageInfo2? = null
    var score: Int? = null

    while (true) {
      // selectName returns the index into RESPONSE_NAMES, so the cases 0 to 3 must stay in the
      // same order as that list.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cursor_ = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Both the list and each element are read through obj(true), and only the whole list may
        // be null.
        1 -> items = `SearchForQuery_ResponseAdapter$Item2`.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        2 -> pageInfo = `SearchForQuery_ResponseAdapter$PageInfo2`.obj().fromJson(reader, customScalarAdapters)
        3 -> score = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // pageInfo and score are required, so a response missing either throws NullPointerException
    // here instead of building a partial object.
    return SearchForQuery.Channels(
      cursor_,
      items,
      pageInfo!!,
      score!!
    )
  }

  /**
   * Writes fields in the same order as RESPONSE_NAMES; null cursor and items are written as JSON
   * null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.Channels) {
    writer.name("cursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cursor)

    writer.name("items")
    `SearchForQuery_ResponseAdapter$Item2`.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.items)

    writer.name("pageInfo")
    `SearchForQuery_ResponseAdapter$PageInfo2`.obj().toJson(writer, customScalarAdapters, value.pageInfo)

    writer.name("score")
    IntAdapter.toJson(writer, customScalarAdapters, value.score)
    }
  }
