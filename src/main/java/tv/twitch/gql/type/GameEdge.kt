/*
 * Exposes the schema object type GameEdge through a shared companion value.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class GameEdge {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("GameEdge").build()
  }
}
