/*
 * Declares the Apollo descriptor for the GraphQL object type JoinGuestStarSessionError.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class JoinGuestStarSessionError {
  companion object {
    val type: ObjectType = ObjectType.Builder("JoinGuestStarSessionError").build()
  }
}
