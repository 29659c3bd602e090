/*
 * Describes the GraphQL union TitleTokenNode, whose value can be any of the seven listed object
 * types.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.UnionType

class TitleTokenNode {
  companion object {
    val type: UnionType = UnionType(
      "TitleTokenNode", 
      BrowsableCollection.type, DateToken.type, Game.type, IntegerToken.type,
      Tag.type, TextToken.type, User.type
    )
  }
}
