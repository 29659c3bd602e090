/*
 * Lists the error codes a username reset can report, and each constant keeps its exact schema
 * string in rawValue.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class ResetUsernameErrorCode(val rawValue: String) {
  LOGIN_CONTAINS_INVALID_CHARACTERS("LOGIN_CONTAINS_INVALID_CHARACTERS"),
  LOGIN_TOO_LONG("LOGIN_TOO_LONG"),
  LOGIN_TOO_SHORT("LOGIN_TOO_SHORT"),
  LOGIN_UNAVAILABLE("LOGIN_UNAVAILABLE"),
  REQUESTS_THROTTLED("REQUESTS_THROTTLED"),
  TOKEN_INVALID("TOKEN_INVALID"),
  UNKNOWN_ERROR("UNKNOWN_ERROR"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      "ResetUsernameErrorCode",
      listOf("LOGIN_CONTAINS_INVALID_CHARACTERS", "LOGIN_TOO_LONG", "LOGIN_TOO_SHORT", "LOGIN_UNAVAILABLE", "REQUESTS_THROTTLED",
          "TOKEN_INVALID", "UNKNOWN_ERROR")
    )

    /**
     * Runs a linear, case-sensitive search over every constant, so an unlisted code such as
     * "login_too_long" gives UNKNOWN__, which is a different constant from the schema's own
     * UNKNOWN_ERROR.
     */
    fun safeValueOf(rawValue: String): ResetUsernameErrorCode = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
