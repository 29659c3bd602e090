package tv.twitch.gql.type

/**
 * Input for undoing recommendation feedback.
 */
data class UndoRecommendationFeedbackInput(
  val feedbackID: String,
  val sourceItemPage: String,
  val sourceItemRequestID: String,
  val sourceItemTrackingID: String,
)
