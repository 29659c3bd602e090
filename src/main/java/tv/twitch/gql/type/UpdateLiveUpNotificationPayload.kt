/*
 * Publishes this payload's schema object type as an ObjectType built once in the companion.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UpdateLiveUpNotificationPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("UpdateLiveUpNotificationPayload").build()
  }
}
