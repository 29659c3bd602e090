/*
 * Exposes the SearchSuggestionChannel object type, which is also a member of
 * SearchSuggestionContent.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class SearchSuggestionChannel {
  companion object {
    val type: ObjectType = ObjectType.Builder("SearchSuggestionChannel").build()
  }
}
