package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import tv.twitch.gql.SearchSuggestionsQuery.Content

/**
 * Parses a suggestion's polymorphic content from "__typename" alone, then fills at most the inline
 * fragments whose type condition matches that name.
 */
object `SearchSuggestionsQuery_ResponseAdapter$Content` : Adapter<Content> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Content {
    var __typename: String? = null

    while (true) {
      // The loop only ends through the else branch, which builds the result; an object without
      // "__typename" throws IllegalStateException there.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // Each matching inline fragment re-reads the same object from the start.
        else -> return Content(
          __typename = __typename ?: throw IllegalStateException("__typename was not found"),
          onSearchSuggestionChannel = if (possibleTypes("SearchSuggestionChannel").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) { reader.rewind(); `SearchSuggestionsQuery_ResponseAdapter$OnSearchSuggestionChannel`.fromJson(reader, customScalarAdapters) } else null,
          onSearchSuggestionCategory = if (possibleTypes("SearchSuggestionCategory").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) { reader.rewind(); `SearchSuggestionsQuery_ResponseAdapter$OnSearchSuggestionCategory`.fromJson(reader, customScalarAdapters) } else null
        )
      }
    }
  }

  /**
   * Fragment adapters write their fields into the same object right after "__typename", so a null
   * fragment simply adds no fields.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Content) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.onSearchSuggestionChannel != null) {
      `SearchSuggestionsQuery_ResponseAdapter$OnSearchSuggestionChannel`.toJson(writer, customScalarAdapters, value.onSearchSuggestionChannel)
    }
    if (value.onSearchSuggestionCategory != null) {
      `SearchSuggestionsQuery_ResponseAdapter$OnSearchSuggestionCategory`.toJson(writer, customScalarAdapters, value.onSearchSuggestionCategory)
    }
  }
}
