/*
 * Exposes the Apollo schema descriptor for the GraphQL object type Trailer.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class Trailer {
  companion object {
    val type: ObjectType = ObjectType.Builder("Trailer").build()
  }
}
