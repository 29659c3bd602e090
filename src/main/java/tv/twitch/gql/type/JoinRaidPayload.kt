/*
 * Declares the Apollo descriptor for the GraphQL object type JoinRaidPayload.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class JoinRaidPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("JoinRaidPayload").build()
  }
}
