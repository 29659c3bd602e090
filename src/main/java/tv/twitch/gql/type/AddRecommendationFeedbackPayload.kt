/*
 * Holds the Apollo ObjectType descriptor for the AddRecommendationFeedbackPayload schema type,
 * built once.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class AddRecommendationFeedbackPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("AddRecommendationFeedbackPayload").build()
  }
}
