/*
 * Holds the Apollo schema descriptor for the FeedItemConnection GraphQL object type.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class FeedItemConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("FeedItemConnection").build()
  }
}
