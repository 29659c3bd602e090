/*
 * Holds one shared schema object type descriptor named SearchCategoriesConnection.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class SearchCategoriesConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("SearchCategoriesConnection").build()
  }
}
