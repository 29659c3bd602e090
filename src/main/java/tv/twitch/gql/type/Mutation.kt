/*
 * Exposes the GraphQL object type Mutation as a shared Apollo descriptor.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class Mutation {
  companion object {
    val type: ObjectType = ObjectType.Builder("Mutation").build()
  }
}
