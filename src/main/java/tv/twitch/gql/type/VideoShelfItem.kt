/*
 * Declares the VideoShelfItem GraphQL union, whose possible members are Clip and Video.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.UnionType

class VideoShelfItem {
  companion object {
    val type: UnionType = UnionType("VideoShelfItem", Clip.type, Video.type)
  }
}
