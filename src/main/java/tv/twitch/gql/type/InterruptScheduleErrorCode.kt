package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * The list of response codes for the interruptSchedule mutation.
 */
enum class InterruptScheduleErrorCode(val rawValue: String) {
  END_TOO_FAR_IN_FUTURE("END_TOO_FAR_IN_FUTURE"),
  FORBIDDEN("FORBIDDEN"),
  INVALID_ARGUMENT("INVALID_ARGUMENT"),
  NOT_FOUND("NOT_FOUND"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists the schema's values; UNKNOWN__ is deliberately excluded since the server never sends
     * it.
     */
    val type: EnumType = EnumType("InterruptScheduleErrorCode", listOf("END_TOO_FAR_IN_FUTURE", "FORBIDDEN", "INVALID_ARGUMENT",
        "NOT_FOUND"))

    /**
     * Linear scan, exact case-sensitive match; any unlisted code, including empty string, maps to
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): InterruptScheduleErrorCode = values().firstOrNull { it.rawValue == rawValue}
        ?: UNKNOWN__
  }
}
