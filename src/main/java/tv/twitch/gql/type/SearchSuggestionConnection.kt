/*
 * Holds only the SearchSuggestionConnection GraphQL object type descriptor, built without fields.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class SearchSuggestionConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("SearchSuggestionConnection").build()
  }
}
