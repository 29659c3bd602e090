/*
 * Exposes the GraphQL object type OnsiteNotificationConnection as a shared Apollo descriptor.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class OnsiteNotificationConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("OnsiteNotificationConnection").build()
  }
}
