/*
 * Exposes the Apollo schema descriptor for the GraphQL object type
 * UnacknowledgedSubscriptionEvent.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UnacknowledgedSubscriptionEvent {
  companion object {
    val type: ObjectType = ObjectType.Builder("UnacknowledgedSubscriptionEvent").build()
  }
}
