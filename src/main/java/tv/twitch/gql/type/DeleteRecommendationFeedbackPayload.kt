/*
 * Holds the Apollo ObjectType descriptor named DeleteRecommendationFeedbackPayload, built once in
 * the companion object.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class DeleteRecommendationFeedbackPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("DeleteRecommendationFeedbackPayload").build()
  }
}
