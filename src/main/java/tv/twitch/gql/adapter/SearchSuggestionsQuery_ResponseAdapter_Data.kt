package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SearchSuggestionsQuery.Data
import tv.twitch.gql.SearchSuggestionsQuery.SearchSuggestions

/**
 * Top-level result; a missing "searchSuggestions" key leaves the field null rather than failing.
 */
object `SearchSuggestionsQuery_ResponseAdapter$Data` : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("searchSuggestions")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var searchSuggestions: SearchSuggestions? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The field is nullable, so a JSON null yields null instead of an exception.
        0 -> searchSuggestions = `SearchSuggestionsQuery_ResponseAdapter$SearchSuggestions`.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Data(searchSuggestions)
  }

  /**
   * The key is always written, as null when the value is absent, so output keeps the same shape on
   * reparse.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("searchSuggestions")
    `SearchSuggestionsQuery_ResponseAdapter$SearchSuggestions`.obj().nullable().toJson(writer, customScalarAdapters, value.searchSuggestions)
  }
}
