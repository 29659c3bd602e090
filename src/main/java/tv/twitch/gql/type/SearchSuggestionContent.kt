/*
 * Declares a GraphQL union whose possible members are the SearchSuggestionCategory and
 * SearchSuggestionChannel object types.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.UnionType

class SearchSuggestionContent {
  companion object {
    val type: UnionType = UnionType(
      "SearchSuggestionContent",
      SearchSuggestionCategory.type,
      SearchSuggestionChannel.type
    )

  }
}
