package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An onsite notification supporting deep links
 */
class OnsiteNotificationExternalLink {
  companion object {
    /**
     * Holds only the schema type name "OnsiteNotificationExternalLink", built once on first
     * companion access.
     */
    val type: ObjectType = ObjectType.Builder("OnsiteNotificationExternalLink").build()
  }
}
