/*
 * Declares the Apollo descriptor for the GraphQL object type JoinGuestStarSessionPayload.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class JoinGuestStarSessionPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("JoinGuestStarSessionPayload").build()
  }
}
