/*
 * Declares only the GraphQL object type for the active drop-in result.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class SetGuestStarActiveDropInPayload {

  companion object {
    val type: ObjectType = ObjectType.Builder(name = "SetGuestStarActiveDropInPayload").build()
  }
}
