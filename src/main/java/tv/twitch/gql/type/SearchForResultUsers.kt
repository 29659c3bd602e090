/*
 * Holds one shared schema object type descriptor named SearchForResultUsers, built once.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Search results for users.
 */
class SearchForResultUsers {
  companion object {
    val type: ObjectType = ObjectType.Builder("SearchForResultUsers").build()
  }
}
