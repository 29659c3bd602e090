/*
 * Maps raw strings of the RecommendationFeedbackType schema enum onto its constants.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class RecommendationFeedbackType(
  val rawValue: String
) {
  CATEGORY("CATEGORY"),
  CHANNEL("CHANNEL"),
  SHELF("SHELF"),
  UNSPECIFIED("UNSPECIFIED"),
  VOD("VOD"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("RecommendationFeedbackType", listOf(
      "CATEGORY",
      "CHANNEL",
      "SHELF",
      "UNSPECIFIED",
      "VOD"
    ))

    /**
     * Compares exactly against each rawValue, so "VOD" yields VOD, while "vod" or any other string
     * yields UNKNOWN__, which the schema list omits.
     */
    fun safeValueOf(rawValue: String): RecommendationFeedbackType = values().firstOrNull {
        it.rawValue == rawValue } ?: UNKNOWN__
  }
}
