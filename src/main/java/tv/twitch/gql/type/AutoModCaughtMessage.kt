/*
 * Exposes an ObjectType named AutoModCaughtMessage, created once inside the companion object.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * automod caught message
 */
public class AutoModCaughtMessage {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("AutoModCaughtMessage").build()
  }
}
