/*
 * Exposes the GraphQL object type OnsiteNotification as one Apollo descriptor, built when the
 * companion initializes.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An onsite channel-based notification
 */
class OnsiteNotification {
  companion object {
    val type: ObjectType = ObjectType.Builder("OnsiteNotification").build()
  }
}
