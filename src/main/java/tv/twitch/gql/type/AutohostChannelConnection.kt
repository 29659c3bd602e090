/*
 * Provides the ObjectType descriptor named AutohostChannelConnection via a companion constant
 * built once.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A list of autohost channels
 */
public class AutohostChannelConnection {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("AutohostChannelConnection").build()
  }
}
