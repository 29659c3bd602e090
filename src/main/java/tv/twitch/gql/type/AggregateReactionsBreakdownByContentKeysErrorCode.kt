/*
 * Enum of error codes for the reactions breakdown, where safeValueOf maps any unmatched string to
 * UNKNOWN__.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class AggregateReactionsBreakdownByContentKeysErrorCode(
  val rawValue: String
) {
  CONTENT_NOT_FOUND("CONTENT_NOT_FOUND"),
  INVALID_INPUT("INVALID_INPUT"),
  REQUEST_EXCEEDS_LIMIT("REQUEST_EXCEEDS_LIMIT"),
  UNAUTHORIZED("UNAUTHORIZED"),
  UNKNOWN_ERROR("UNKNOWN_ERROR"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("AggregateReactionsBreakdownByContentKeysErrorCode", listOf("CONTENT_NOT_FOUND", "INVALID_INPUT", "REQUEST_EXCEEDS_LIMIT", "UNAUTHORIZED", "UNKNOWN_ERROR"))

    /**
     * Matches rawValue exactly. For example, "INVALID_INPUT" returns INVALID_INPUT, while an
     * unlisted code or one in lowercase returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): AggregateReactionsBreakdownByContentKeysErrorCode = AggregateReactionsBreakdownByContentKeysErrorCode.values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
