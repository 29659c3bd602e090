/*
 * Immutable input value with six required fields; equals, hashCode and toString all use every
 * field, so inputs with identical values compare and hash alike.
 */
package tv.twitch.gql.type

class AddRecommendationFeedbackInput(
  val category: RecommendationFeedbackCategory,
  val itemID: String,
  val itemType: RecommendationFeedbackType,
  val sourceItemPage: String,
  val sourceItemRequestID: String,
  val sourceItemTrackingID: String,
) {
  /**
   * The identity check returns early; otherwise any object of another class is unequal, and the
   * fields are compared in declaration order until the first mismatch.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AddRecommendationFeedbackInput) return false
    if (category != other.category) return false
    if (itemID != other.itemID) return false
    if (itemType != other.itemType) return false
    if (sourceItemPage != other.sourceItemPage) return false
    if (sourceItemRequestID != other.sourceItemRequestID) return false
    if (sourceItemTrackingID != other.sourceItemTrackingID) return false
    return true
  }

  /**
   * Standard fold with multiplier 31, so field order matters: swapping the sourceItemPage and
   * sourceItemRequestID values usually changes the hash.
   */
  override fun hashCode(): Int {
    var result = category.hashCode()
    result = 31 * result + itemID.hashCode()
    result = 31 * result + itemType.hashCode()
    result = 31 * result + sourceItemPage.hashCode()
    result = 31 * result + sourceItemRequestID.hashCode()
    result = 31 * result + sourceItemTrackingID.hashCode()
    return result
  }

  override fun toString(): String = "AddRecommendationFeedbackInput(category=$category, itemID=$itemID, itemType=$itemType, sourceItemPage=$sourceItemPage, sourceItemRequestID=$sourceItemRequestID, sourceItemTrackingID=$sourceItemTrackingID)"
}
