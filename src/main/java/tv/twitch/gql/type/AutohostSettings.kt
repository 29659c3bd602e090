/*
 * Exposes an ObjectType named AutohostSettings through a companion-object constant built once.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Autohost settings
 */
public class AutohostSettings {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("AutohostSettings").build()
  }
}
