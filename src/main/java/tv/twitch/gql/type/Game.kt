/*
 * Declares the schema object type Game and records it as implementing the Directory interface.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class Game {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Game")
        .interfaces(listOf(Directory.type))
        .build()
  }
}
