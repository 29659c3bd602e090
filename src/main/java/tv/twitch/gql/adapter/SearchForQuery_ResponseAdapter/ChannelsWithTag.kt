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
 * Same shape as the Channels adapter but for the tagged-channels results, using Item3 and
 * PageInfo3.
 */
object `SearchForQuery_ResponseAdapter$ChannelsWithTag`: Adapter<SearchForQuery.ChannelsWithTag> {
  private val RESPONSE_NAMES = listOf<String>("cursor", "items", "pageInfo", "score")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.ChannelsWithTag {
    var cursor_: String? = null
    var items: List<SearchForQuery.Item3>? = null
    var pageInfo: SearchForQuery.PageInfo3? = null
    var score: Int? = null

    while (true) {
      // Case numbers are indexes into RESPONSE_NAMES; reordering that list without reordering
      // these cases would put values into the wrong fields.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cursor_ = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // A null items value is kept as null, while a present list is read element by element with
        // obj(true).
        1 -> items = `SearchForQuery_ResponseAdapter$Item3`.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        2 -> pageInfo = `SearchForQuery_ResponseAdapter$PageInfo3`.obj().fromJson(reader, customScalarAdapters)
        3 -> score = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing pageInfo or score makes the !! throw, so these two fields must always be present
    // in the response.
    return SearchForQuery.ChannelsWithTag(
      cursor_,
      items,
      pageInfo!!,
      score!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.ChannelsWithTag) {
    writer.name("cursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cursor)

    writer.name("items")
    `SearchForQuery_ResponseAdapter$Item3`.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.items)

    writer.name("pageInfo")
    `SearchForQuery_ResponseAdapter$PageInfo3`.obj().toJson(writer, customScalarAdapters, value.pageInfo)

    writer.name("score")
    IntAdapter.toJson(writer, customScalarAdapters, value.score)
    }
  }
