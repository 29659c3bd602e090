/*
 * Holds the schema descriptor for the RecommendationFeedbackEdge object type, built once.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class RecommendationFeedbackEdge {
  companion object {
    val type: ObjectType = ObjectType.Builder("RecommendationFeedbackEdge").build()
  }
}
