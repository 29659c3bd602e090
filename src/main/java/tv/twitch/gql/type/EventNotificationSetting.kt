package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * EventNotificationSetting represents a user's notification setting for a broadcaster's event.
 */
public class EventNotificationSetting {
  /**
   * The name string must match the server's type name exactly so this notification setting type is
   * recognised.
   */
  public companion object {
    public val type: ObjectType = ObjectType.Builder("EventNotificationSetting").build()
  }
}
