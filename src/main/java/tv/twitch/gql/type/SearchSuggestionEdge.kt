/*
 * Provides only the SearchSuggestionEdge object type descriptor, declared by name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class SearchSuggestionEdge {
  companion object {
    val type: ObjectType = ObjectType.Builder("SearchSuggestionEdge").build()
  }
}
