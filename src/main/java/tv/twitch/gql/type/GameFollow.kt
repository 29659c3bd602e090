/*
 * Exposes the schema object type GameFollow through a shared companion value.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class GameFollow {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("GameFollow").build()
  }
}
