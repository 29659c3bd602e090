/*
 * Maps raw strings of the RecommendationFeedbackCategory schema enum onto its constants.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class RecommendationFeedbackCategory(
  val rawValue: String
) {
  ALREADY_WATCHED("ALREADY_WATCHED"),
  NOT_INTERESTED("NOT_INTERESTED"),
  OFFENSIVE("OFFENSIVE"),
  OTHER("OTHER"),
  UNSPECIFIED("UNSPECIFIED"),
  /**
   * Left out of the schema list below; only safeValueOf returns it, for strings that match no
   * other constant.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("RecommendationFeedbackCategory", listOf(
      "ALREADY_WATCHED",
      "NOT_INTERESTED",
      "OFFENSIVE",
      "OTHER",
      "UNSPECIFIED"
    ))

    /**
     * Scans the constants in order with a case-sensitive match, so "OTHER" gives OTHER while
     * "other" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): RecommendationFeedbackCategory = values().firstOrNull {
        it.rawValue == rawValue } ?: UNKNOWN__
  }
}
