/*
 * Maps raw unban-request error strings to enum constants, and sends any undeclared string to
 * UNKNOWN__.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class UnbanRequestErrorCode(
  val rawValue: String,
) {
  INVALID_UPDATE("INVALID_UPDATE"),
  REQUEST_NOT_FOUND("REQUEST_NOT_FOUND"),
  UNAUTHORIZED("UNAUTHORIZED"),
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Only the four declared values are listed here, and UNKNOWN__ is left out.
     */
    val type: EnumType = EnumType(name = "UnbanRequestErrorCode", values = listOf("INVALID_UPDATE", "REQUEST_NOT_FOUND", "UNAUTHORIZED", "UNKNOWN"))

    /**
     * The match on rawValue is exact, so "UNAUTHORIZED" gives UNAUTHORIZED while "unauthorized" or
     * "EXPIRED" give UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): UnbanRequestErrorCode = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
