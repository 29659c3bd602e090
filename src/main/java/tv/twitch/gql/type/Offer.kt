/*
 * Exposes the GraphQL object type Offer as a shared Apollo descriptor.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class Offer {
  companion object {
    val type: ObjectType = ObjectType.Builder("Offer").build()
  }
}
