/*
 * Mirrors the GraphQL MakePredictionErrorCode enum, keeping each server string in rawValue. The
 * companion's EnumType lists the schema values, and safeValueOf turns a raw response string into a
 * constant, falling back instead of throwing on codes it does not know.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class MakePredictionErrorCode(val rawValue: String) {
  CATEGORY_REGION_LOCKED("CATEGORY_REGION_LOCKED"),
  DUPLICATE_TRANSACTION("DUPLICATE_TRANSACTION"),
  EVENT_MANAGER("EVENT_MANAGER"),
  EVENT_NOT_ACTIVE("EVENT_NOT_ACTIVE"),
  FORBIDDEN("FORBIDDEN"),
  MAX_POINTS_PER_EVENT("MAX_POINTS_PER_EVENT"),
  MULTIPLE_OUTCOMES("MULTIPLE_OUTCOMES"),
  MUST_ACCEPT_TOS("MUST_ACCEPT_TOS"),
  NOT_ENOUGH_POINTS("NOT_ENOUGH_POINTS"),
  NOT_FOUND("NOT_FOUND"),
  RATE_LIMITED("RATE_LIMITED"),
  REGION_LOCKED("REGION_LOCKED"),
  SPECTATOR_MODE_DUPLICATE("SPECTATOR_MODE_DUPLICATE"),
  SPECTATOR_MODE_INELIGIBLE("SPECTATOR_MODE_INELIGIBLE"),
  TRANSACTION_IN_PROGRESS("TRANSACTION_IN_PROGRESS"),
  UNKNOWN("UNKNOWN"),
  /**
   * UNKNOWN__ is client-only: it is left out of the EnumType list below and is a separate constant
   * from the schema's own UNKNOWN.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "MakePredictionErrorCode",
      values = listOf(
        "CATEGORY_REGION_LOCKED",
        "DUPLICATE_TRANSACTION",
        "EVENT_MANAGER",
        "EVENT_NOT_ACTIVE",
        "FORBIDDEN",
        "MAX_POINTS_PER_EVENT",
        "MULTIPLE_OUTCOMES",
        "MUST_ACCEPT_TOS",
        "NOT_ENOUGH_POINTS",
        "NOT_FOUND",
        "RATE_LIMITED",
        "REGION_LOCKED",
        "SPECTATOR_MODE_DUPLICATE",
        "SPECTATOR_MODE_INELIGIBLE",
        "TRANSACTION_IN_PROGRESS",
        "UNKNOWN"
      )
    )

    /**
     * Compares rawValue against each constant in declaration order, so "RATE_LIMITED" yields
     * RATE_LIMITED, "UNKNOWN" yields UNKNOWN, and any code not listed here yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): MakePredictionErrorCode {
      for (`value` in values()) {
        if (`value`.rawValue == rawValue) return `value`
      }
      return UNKNOWN__
    }
  }
}
