/*
 * Union descriptor named ShelfTitleContext whose only listed member type is Game.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.UnionType

class ShelfTitleContext {
  companion object {
    val type: UnionType = UnionType(
      "ShelfTitleContext",
      Game.type
    )
  }
}
