/*
 * Describes the RecommendationFeedbackContent union, whose possible members are the Channel, Game
 * and Video object types.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.UnionType

class RecommendationFeedbackContent {
  companion object {
    val type: UnionType = UnionType("RecommendationFeedbackContent", *arrayOf(
      tv.twitch.gql.type.Channel.type,
      tv.twitch.gql.type.Game.type,
      tv.twitch.gql.type.Video.type
    ))
  }
}
