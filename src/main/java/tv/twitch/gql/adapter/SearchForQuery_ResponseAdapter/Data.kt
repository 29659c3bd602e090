package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SearchForQuery

/**
 * Top-level response data; searchFor is nullable, so a null or absent field yields Data with null
 * searchFor and no error.
 */
object `SearchForQuery_ResponseAdapter$Data`: Adapter<SearchForQuery.Data> {
  private val RESPONSE_NAMES = listOf<String>("searchFor")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.Data {
    var searchFor: SearchForQuery.SearchFor? = null

    while (true) {
      // Any name not in RESPONSE_NAMES ends the loop; only searchFor is read.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> searchFor = `SearchForQuery_ResponseAdapter$SearchFor`.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SearchForQuery.Data(
      searchFor
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.Data) {
    writer.name("searchFor")
    `SearchForQuery_ResponseAdapter$SearchFor`.obj().nullable().toJson(writer, customScalarAdapters, value.searchFor)
    }
  }
