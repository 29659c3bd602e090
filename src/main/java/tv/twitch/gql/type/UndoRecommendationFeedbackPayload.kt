/*
 * Exposes one ObjectType descriptor named UndoRecommendationFeedbackPayload, built once in the
 * companion object.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UndoRecommendationFeedbackPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("UndoRecommendationFeedbackPayload").build()
  }
}
