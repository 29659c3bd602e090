/*
 * Models the ReactionByContentKeyErrorCode error codes: each constant keeps its schema string in
 * rawValue, and UNKNOWN__ covers strings that match none of them.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class ReactionByContentKeyErrorCode(val rawValue: String) {
  CONTENT_NOT_FOUND("CONTENT_NOT_FOUND"),
  EXPIRED("EXPIRED"),
  INVALID_INPUT("INVALID_INPUT"),
  IS_OWNER("IS_OWNER"),
  PERMISSION_DENIED("PERMISSION_DENIED"),
  UNKNOWN_ERROR("UNKNOWN_ERROR"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "ReactionByContentKeyErrorCode",
      values = listOf("CONTENT_NOT_FOUND", "EXPIRED", "INVALID_INPUT", "IS_OWNER",
          "PERMISSION_DENIED", "UNKNOWN_ERROR")
    )

    /**
     * Searches values() for an exact, case-sensitive match, so "UNKNOWN_ERROR" maps to its own
     * constant while "unknown_error" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ReactionByContentKeyErrorCode = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
