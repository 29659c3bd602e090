/*
 * Exposes the GraphQL object type named ViewedNotificationsPayload as a shared constant.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ViewedNotificationsPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("ViewedNotificationsPayload").build()
  }
}
