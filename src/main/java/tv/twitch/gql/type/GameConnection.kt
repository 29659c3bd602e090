/*
 * Exposes the schema object type GameConnection through a shared companion value.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class GameConnection {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("GameConnection").build()
  }
}
