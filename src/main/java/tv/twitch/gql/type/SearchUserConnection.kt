/*
 * Provides only the SearchUserConnection GraphQL object type descriptor, built without fields.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class SearchUserConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("SearchUserConnection").build()
  }
}
