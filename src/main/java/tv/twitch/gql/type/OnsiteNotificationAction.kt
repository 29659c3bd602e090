package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A CTA that can be provided with onsite notifications
 */
class OnsiteNotificationAction {
  companion object {
    /**
     * Holds only the schema type name "OnsiteNotificationAction", built once on first companion
     * access.
     */
    val type: ObjectType = ObjectType.Builder("OnsiteNotificationAction").build()
  }
}
