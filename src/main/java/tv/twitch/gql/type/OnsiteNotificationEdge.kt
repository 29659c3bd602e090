/*
 * Exposes the GraphQL object type OnsiteNotificationEdge as a shared Apollo descriptor.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class OnsiteNotificationEdge {
  companion object {
    val type: ObjectType = ObjectType.Builder("OnsiteNotificationEdge").build()
  }
}
