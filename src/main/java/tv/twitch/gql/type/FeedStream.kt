/*
 * Exposes the Apollo object type descriptor for the FeedStream GraphQL type.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class FeedStream {
  companion object {
    val type: ObjectType = ObjectType.Builder("FeedStream").build()
  }
}
