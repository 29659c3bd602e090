/*
 * Describes the ReactionAsset union, whose only listed member is Emote.type.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.UnionType

class ReactionAsset {
  companion object {
    val type: UnionType = UnionType("ReactionAsset", Emote.type)
  }
}
