/*
 * Union descriptor: ShelfContent may resolve to Clip, Game, Stream, Tag or Video.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.UnionType

class ShelfContent {
  companion object {
    val type: UnionType = UnionType(
      "ShelfContent",
      Clip.type,
      Game.type,
      Stream.type,
      Tag.type,
      Video.type
    )
  }
}
