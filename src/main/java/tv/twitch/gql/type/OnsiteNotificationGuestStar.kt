/*
 * Exposes the GraphQL object type OnsiteNotificationGuestStar as a shared Apollo descriptor.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class OnsiteNotificationGuestStar {
  companion object {
    val type: ObjectType = ObjectType.Builder("OnsiteNotificationGuestStar").build()
  }
}
