/*
 * Models the two-state QuestionAndAnswerSessionStatus enum, ENDED or STARTED, with UNKNOWN__ as
 * the fallback for other strings.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class QuestionAndAnswerSessionStatus(val rawValue: String) {
  ENDED("ENDED"),
  STARTED("STARTED"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "QuestionAndAnswerSessionStatus",
      values = listOf("ENDED", "STARTED")
    )

    /**
     * Matches rawValue exactly, so any other string, such as "PAUSED", returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): QuestionAndAnswerSessionStatus = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
