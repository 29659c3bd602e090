/*
 * Holds the feedback id, feedback type, source item id and reason reported when a recommended item
 * is removed.
 */
package tv.twitch.android.models.recommendationfeedback

import tv.twitch.android.models.RecommendationFeedbackType

data class ItemRemovedTrackingInfo(
  val feedbackId: String,
  val feedbackType: RecommendationFeedbackType,
  val sourceItemId: String,
  val feedbackReason: RecommendationFeedbackCategory
) {
  /**
   * Each rawValue equals its constant's name except UNKNOWN, whose escaped dollar sign yields the
   * literal text "$UNKNOWN".
   */
  enum class RecommendationFeedbackCategory(val rawValue: String) {
    UNSPECIFIED("UNSPECIFIED"),
    NOT_INTERESTED("NOT_INTERESTED"),
    OFFENSIVE("OFFENSIVE"),
    ALREADY_WATCHED("ALREADY_WATCHED"),
    OTHER("OTHER"),
    UNKNOWN("\$UNKNOWN")
  }
}
