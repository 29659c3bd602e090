package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SearchSuggestionsQuery.Game
import tv.twitch.gql.SearchSuggestionsQuery.OnSearchSuggestionCategory

/**
 * Fields present only when the content's "__typename" matches SearchSuggestionCategory.
 */
object `SearchSuggestionsQuery_ResponseAdapter$OnSearchSuggestionCategory` : Adapter<OnSearchSuggestionCategory> {
  private val RESPONSE_NAMES = listOf("id", "boxArtURL", "game")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnSearchSuggestionCategory {
    var id: String? = null
    var boxArtURL: String? = null
    var game: Game? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> boxArtURL = StringAdapter.fromJson(reader, customScalarAdapters)
        // The game adapter rewinds to read its fragment, so its object is buffered with obj(true);
        // a null game stays null.
        2 -> game = `SearchSuggestionsQuery_ResponseAdapter$Game`.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // "id" and "boxArtURL" are required; either missing throws NullPointerException.
    return OnSearchSuggestionCategory(
      id = id!!,
      boxArtURL = boxArtURL!!,
      game = game
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnSearchSuggestionCategory) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("boxArtURL")
    StringAdapter.toJson(writer, customScalarAdapters, value.boxArtURL)
    writer.name("game")
    `SearchSuggestionsQuery_ResponseAdapter$Game`.obj(true).nullable().toJson(writer, customScalarAdapters, value.game)
  }
}
