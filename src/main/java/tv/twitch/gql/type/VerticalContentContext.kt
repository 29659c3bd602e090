/*
 * Declares the VerticalContentContext GraphQL union, whose members are Game and Tag.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.UnionType

class VerticalContentContext {
  companion object {
    val type: UnionType = UnionType("VerticalContentContext", Game.type,
        Tag.type)
  }
}
